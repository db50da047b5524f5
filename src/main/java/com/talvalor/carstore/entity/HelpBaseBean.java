/*
 * Typed reply shared by the topic list and the answers of one topic. Both come as a list of
 * DataBean with id, type, title and content. ProblemDetailAdapter shows the title and content of
 * each entry.
 */
package com.talvalor.carstore.entity;

import java.util.List;

/**
 * FAQ topics (HelpApi) and the answers of one topic (HelpDetailApi).
 */
public class HelpBaseBean extends BaseBean<List<HelpBaseBean.DataBean>> {
    public static class DataBean {
        private int id;
        /**
         * An int read from the reply; its values are not interpreted here.
         */
        private int type;
        private String title;
        private String content;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
