/*
 * Data holder for one hot car shown on the home page, with one getter and setter per reply field.
 * The price is kept as text.
 */
package com.talvalor.carstore.entity;

/**
 * A hot car of the home page; special holds its tags joined by '|'.
 */
public class CarBean {
    private int id;
    private String car_image;
    /**
     * Star rating as a whole number; an absent field reads as the int default 0.
     */
    private int car_star;
    private String car_name;
    private String car_price;
    /**
     * Tags packed into one string: for example, "a|b" holds tags a and b. '|' is a regex
     * character, so String.split needs it escaped.
     */
    private String special;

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

    public int getCar_star() {
        return car_star;
    }

    public void setCar_star(int car_star) {
        this.car_star = car_star;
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

    public String getSpecial() {
        return special;
    }

    public void setSpecial(String special) {
        this.special = special;
    }
}
