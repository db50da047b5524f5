/*
 * Typed reply for the points history. data is a list of DataBean, one per record, with a title, a
 * points value and a time.
 */
package com.talvalor.carstore.entity;

import java.util.List;

/**
 * The user's points records (IntegralApi).
 */
public class IntegralBean extends BaseBean<List<IntegralBean.DataBean>> {
    public static class DataBean {
        private String title;
        /**
         * Held as a string, so parse it before any arithmetic.
         */
        private String integral;
        /**
         * Time as text; it is not parsed here.
         */
        private String create_time;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getIntegral() {
            return integral;
        }

        public void setIntegral(String integral) {
            this.integral = integral;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }
    }
}
