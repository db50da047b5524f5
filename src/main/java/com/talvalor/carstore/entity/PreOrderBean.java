/*
 * Data holder for an order before it is placed. OrderDetail extends it, so every field here is
 * also part of a placed order. It bundles the user's name and phone, the default address split
 * into province, city, area and street, the car's name and image, the three prices as ints and the
 * user's points.
 */
package com.talvalor.carstore.entity;

/**
 * A new order before it is placed (PreOrder): the user, default address (addressId 0: none),
 * the car, prices and the user's points.
 */
public class PreOrderBean {
    /**
     * The order number as text; OrderDetail reads it through this same getter.
     */
    private String order_num;
    private String username;
    private String mobile;
    /**
     * 0 is also the int default, so a reply without this field reads as having no address.
     */
    private int addressId;
    /**
     * Together with city, area and address, this matches the split of AddressBean.DataBean.
     */
    private String province;
    private String city;
    private String area;
    private String address;
    private String car_image;
    private String car_name;
    /**
     * Whole-number prices for the three parts d, z and y; PaySuccessBean carries the same three as
     * strings.
     */
    private int d_price;
    private int z_price;
    private int y_price;
    /**
     * The user's points as a whole number; an absent field reads as 0.
     */
    private int integral;

    public String getOrder_num() {
        return order_num;
    }

    public void setOrder_num(String order_num) {
        this.order_num = order_num;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getAddressId() {
        return addressId;
    }

    public void setAddressId(int addressId) {
        this.addressId = addressId;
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

    public String getCar_image() {
        return car_image;
    }

    public void setCar_image(String car_image) {
        this.car_image = car_image;
    }

    public String getCar_name() {
        return car_name;
    }

    public void setCar_name(String car_name) {
        this.car_name = car_name;
    }

    public int getD_price() {
        return d_price;
    }

    public void setD_price(int d_price) {
        this.d_price = d_price;
    }

    public int getZ_price() {
        return z_price;
    }

    public void setZ_price(int z_price) {
        this.z_price = z_price;
    }

    public int getY_price() {
        return y_price;
    }

    public void setY_price(int y_price) {
        this.y_price = y_price;
    }

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }
}
