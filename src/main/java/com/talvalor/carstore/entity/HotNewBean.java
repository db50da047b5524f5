/*
 * Data holder for one new car of the home page: id, image, name and price. CollectionBean extends
 * it for saved cars, so fields added here appear there too.
 */
package com.talvalor.carstore.entity;

/**
 * A new car of the home page.
 */
public class HotNewBean {
    private int id;
    private String car_image;
    private String car_name;
    /**
     * The price is text and is shown as given.
     */
    private String car_price;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public String getCar_price() {
        return car_price;
    }

    public void setCar_price(String car_price) {
        this.car_price = car_price;
    }
}
