package com.talvalor.carstore.entity;

/**
 * Login reply data: the user's id.
 */
public class LoginBean {
    private String uid;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
