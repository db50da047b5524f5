/*
 * Typed reply for the list of followed users. data is a list of DataBean, each one user with id,
 * username, head and a location split into province, city and region.
 */
package com.talvalor.carstore.entity;

import java.util.List;

/**
 * The users the user follows (MyFriendApi).
 */
public class FriendBean extends BaseBean<List<FriendBean.DataBean>> {
    /**
     * Static, so it can be built without a FriendBean instance; getData returns the list already
     * typed.
     */
    public static class DataBean {
        private int id;
        private String username;
        private String head;
        private String province;
        private String city;
        /**
         * The third location level after province and city. All three are plain text and are not
         * checked against each other.
         */
        private String region;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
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

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getRegion() {
            return region;
        }

        public void setRegion(String region) {
            this.region = region;
        }
    }
}
