/*
 * Typed reply for the shop's about screen. data is one DataBean with the shop's name, a text body,
 * phone and address, all as strings.
 */
package com.talvalor.carstore.entity;

/**
 * The shop's own info for the about-us screen (InfoApi).
 */
public class InfoBean extends BaseBean<InfoBean.DataBean> {
    /**
     * Static, so it can be built without an InfoBean instance; getData returns it already typed.
     */
    public static class DataBean {
        private String name;
        private String content;
        private String tel;
        private String address;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }
}
