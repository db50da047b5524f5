/*
 * Typed reply for the home page. One DataBean gathers banners, hot cars, new cars, activities and
 * a phone number, and each list holds the entity type of its section.
 */
package com.talvalor.carstore.entity;

import java.util.List;

/**
 * Everything the home page shows (HomePageApi).
 */
public class HomePageBean extends BaseBean<HomePageBean.DataBean> {
    public static class DataBean {
        /**
         * BannerBean.toString gives the image path, so these beans can go straight to a banner's
         * image loader.
         */
        private List<BannerBean> banner;
        private List<CarBean> hotCar;
        /**
         * New cars use HotNewBean, which lacks the star rating and tags of hotCar's CarBean.
         */
        private List<HotNewBean> newCar;
        private List<ActivityBean> activity;
        /**
         * A single phone number as text.
         */
        private String tel;

        public List<BannerBean> getBanner() {
            return banner;
        }

        public void setBanner(List<BannerBean> banner) {
            this.banner = banner;
        }

        public List<CarBean> getHotCar() {
            return hotCar;
        }

        public void setHotCar(List<CarBean> hotCar) {
            this.hotCar = hotCar;
        }

        public List<HotNewBean> getNewCar() {
            return newCar;
        }

        public void setNewCar(List<HotNewBean> newCar) {
            this.newCar = newCar;
        }

        public List<ActivityBean> getActivity() {
            return activity;
        }

        public void setActivity(List<ActivityBean> activity) {
            this.activity = activity;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }
    }
}
