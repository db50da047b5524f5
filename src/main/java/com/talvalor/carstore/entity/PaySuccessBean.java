/*
 * Typed reply after payment: one DataBean with each part's price and pay status for d, z and y,
 * plus an identify string. The prices come as text here, while PreOrderBean holds the same three
 * prices as ints, so values moved between them need parsing or formatting.
 */
package com.talvalor.carstore.entity;

/**
 * Paid state of an order's three parts (PaySuccessApi.getDetialShow); 1 means paid.
 */
public class PaySuccessBean extends BaseBean<PaySuccessBean.DataBean> {
    public static class DataBean {
        /**
         * The d part's price as text, paired with d_pay_status below.
         */
        private String d_price;
        private String z_price;
        private String y_price;
        /**
         * Three flags, one per part, each checked on its own, unlike the single stutic of
         * PayDetailBean.
         */
        private int d_pay_status;
        private int z_pay_status;
        private int y_pay_status;
        /**
         * Held as given and not interpreted here.
         */
        private String identify;

        public String getD_price() {
            return d_price;
        }

        public void setD_price(String d_price) {
            this.d_price = d_price;
        }

        public String getZ_price() {
            return z_price;
        }

        public void setZ_price(String z_price) {
            this.z_price = z_price;
        }

        public String getY_price() {
            return y_price;
        }

        public void setY_price(String y_price) {
            this.y_price = y_price;
        }

        public int getD_pay_status() {
            return d_pay_status;
        }

        public void setD_pay_status(int d_pay_status) {
            this.d_pay_status = d_pay_status;
        }

        public int getZ_pay_status() {
            return z_pay_status;
        }

        public void setZ_pay_status(int z_pay_status) {
            this.z_pay_status = z_pay_status;
        }

        public int getY_pay_status() {
            return y_pay_status;
        }

        public void setY_pay_status(int y_pay_status) {
            this.y_pay_status = y_pay_status;
        }

        public String getIdentify() {
            return identify;
        }

        public void setIdentify(String identify) {
            this.identify = identify;
        }
    }
}
