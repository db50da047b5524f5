/*
 * Holds one user's profile as the JSON reply fills it through these setters. Every field except
 * is_gz is kept as text, so callers that compute with amounts such as balance or integral must
 * parse them first. No checks or defaults apply beyond null for the strings and 0 for is_gz.
 */
package com.talvalor.carstore.entity;

/**
 * A user's info (GetInfoApi, UserInfoApi); identify is the identity check state, is_gz 0 means
 * not followed.
 */
public class UserBean {
    private String username;
    private String head;
    private String integral;
    private String identify;
    private String balance;
    private String backgroundImage;
    /**
     * Stays 0 when the reply leaves it out, which reads the same as not followed.
     */
    private int is_gz;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public String getIdentify() {
        return identify;
    }

    public void setIdentify(String identify) {
        this.identify = identify;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public void setBackgroundImage(String backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    public int getIs_gz() {
        return is_gz;
    }

    public void setIs_gz(int is_gz) {
        this.is_gz = is_gz;
    }
}
