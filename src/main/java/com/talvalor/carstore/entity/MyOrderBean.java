/*
 * Typed reply for one tab of the user's orders. data is a list of DataBean, each an order with its
 * id, order number, car name and image and a price.
 */
package com.talvalor.carstore.entity;

import java.util.List;

/**
 * One tab of the user's orders (MyOrderApi).
 */
public class MyOrderBean extends BaseBean<List<MyOrderBean.DataBean>> {
    public static class DataBean {
        /**
         * A long, where the other entities use an int for their ids.
         */
        private long id;
        /**
         * The order number is text and separate from the numeric id.
         */
        private String order_num;
        private String car_name;
        private String car_image;
        /**
         * A whole-number price; an absent field reads as the int default 0.
         */
        private int z_price;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getOrder_num() {
            return order_num;
        }

        public void setOrder_num(String order_num) {
            this.order_num = order_num;
        }

        public String getCar_name() {
            return car_name;
        }

        public void setCar_name(String car_name) {
            this.car_name = car_name;
        }

        public String getCar_image() {
            return car_image;
        }

        public void setCar_image(String car_image) {
            this.car_image = car_image;
        }

        public int getZ_price() {
            return z_price;
        }

        public void setZ_price(int z_price) {
            this.z_price = z_price;
        }
    }
}
