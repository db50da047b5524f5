package com.talvalor.carstore.entity;

/**
 * An order with its three parts: deposit (d), rent per day (z) and guarantee (y); a pay status
 * of 0 means that part is unpaid.
 */
public class OrderDetail {
    private String order_num;
    private String username;
    private String mobile;
    private String province;
    private String city;
    private String area;
    private String address;
    private String car_image;
    private String car_name;
    private String start_time;
    private String end_time;
    private int interval;
    private int d_price;
    private int z_price;
    private int y_price;
    private int d_pay_status;
    private int z_pay_status;
    private int y_pay_status;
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

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public int getInterval() {
        return interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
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

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }
}
