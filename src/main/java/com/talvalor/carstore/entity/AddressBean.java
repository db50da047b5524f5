/*
 * Typed server reply for the user's address list. BaseBean supplies code and message, and data is
 * a list of DataBean, one per address. Each DataBean splits the address into province, city, area
 * and a street line, and adds a flag for the default.
 */
package com.talvalor.carstore.entity;

import java.util.List;

/**
 * The user's addresses (MyAddressApi); def 1 marks the default address.
 */
public class AddressBean extends BaseBean<List<AddressBean.DataBean>> {
    /**
     * Static, so it can be built without an outer AddressBean instance. AddressItem extends it to
     * read back a single address.
     */
    public static class DataBean {
        private int id;
        private String province;
        private String city;
        private String area;
        private String address;
        /**
         * Any value other than 1, including the int default 0, means a non-default address.
         */
        private int def;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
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

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public int getDef() {
            return def;
        }

        public void setDef(int def) {
            this.def = def;
        }
    }
}
