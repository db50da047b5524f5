/*
 * Plain data holder for one activity entry of the home page, with one getter and setter per reply
 * field.
 */
package com.talvalor.carstore.entity;

/**
 * A play/activity entry of the home page; leb holds its labels joined by '-'.
 */
public class ActivityBean {
    private int id;
    private String image;
    private String title;
    /**
     * Several labels in one string: for example, "a-b" holds the two labels a and b.
     */
    private String leb;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLeb() {
        return leb;
    }

    public void setLeb(String leb) {
        this.leb = leb;
    }
}
