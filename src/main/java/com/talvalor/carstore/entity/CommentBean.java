/*
 * Wraps only the nested DataBean, which is a find post with all of GroupBean's fields plus its
 * full comment list. CommentsBean holds one comment: who wrote it and its text.
 */
package com.talvalor.carstore.entity;

import java.util.List;

/**
 * A find post with its comments (CommentApi answers BaseBean<CommentBean.DataBean>).
 */
public class CommentBean {
    /**
     * Inherits every post field from GroupBean, so the post and its comments arrive in one data
     * object.
     */
    public static class DataBean extends GroupBean {
        private List<CommentsBean> comments;

        public List<CommentsBean> getComments() {
            return comments;
        }

        public void setComments(List<CommentsBean> comments) {
            this.comments = comments;
        }

        public static class CommentsBean {
            private String uid;
            private String username;
            /**
             * Holds the comment's text under the name common, as GroupBean.CommonBean does.
             */
            private String common;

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

            public String getCommon() {
                return common;
            }

            public void setCommon(String common) {
                this.common = common;
            }
        }
    }
}
