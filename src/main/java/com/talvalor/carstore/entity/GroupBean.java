/*
 * Data holder for one find post. It is the item type of FindBean and the base of
 * CommentBean.DataBean, so any field added here appears in both replies. Besides author, text,
 * images and time, it carries the user-specific like and follow state and a list of comments in
 * CommonBean, while commentsNum holds a separate total count.
 */
package com.talvalor.carstore.entity;

import java.util.List;

/**
 * A find post. like is the like count as text; liked tells whether the user liked it; is_gz 0 means
 * the user does not follow the author yet.
 */
public class GroupBean {
    private int id;
    /**
     * The author's id is text, while the post id is an int, so compare uid with equals.
     */
    private String uid;
    private String username;
    private String head;
    private String content;
    /**
     * Zero or more image paths; null if the field was never set.
     */
    private List<String> image;
    private String create_time;
    /**
     * A count held as text, for example "12"; arithmetic on it means parsing it first and writing
     * the string back.
     */
    private String like;
    private boolean liked;
    /**
     * Total comment count, kept apart from common; nothing here keeps the two in step.
     */
    private int commentsNum;
    /**
     * 0 means not followed, and the int default also reads as 0 when the field is absent.
     */
    private int is_gz;
    /**
     * The comments listed with the post, as author name and text pairs.
     */
    private List<CommonBean> common;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<String> getImage() {
        return image;
    }

    public void setImage(List<String> image) {
        this.image = image;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getLike() {
        return like;
    }

    public void setLike(String like) {
        this.like = like;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public int getCommentsNum() {
        return commentsNum;
    }

    public void setCommentsNum(int commentsNum) {
        this.commentsNum = commentsNum;
    }

    public int getIs_gz() {
        return is_gz;
    }

    public void setIs_gz(int is_gz) {
        this.is_gz = is_gz;
    }

    public List<CommonBean> getCommon() {
        return common;
    }

    public void setCommon(List<CommonBean> common) {
        this.common = common;
    }

    /**
     * One listed comment: the author's name and the text.
     */
    public static class CommonBean {
        private String username;
        private String common;

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getCommon() {
            return common;
        }

        public void setCommon(String common) {
            this.common = common;
        }
    }
}
