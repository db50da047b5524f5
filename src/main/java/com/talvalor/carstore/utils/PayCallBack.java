/*
 * Lets a WebView payment page hand its order values to the hosting screen.
 */
package com.talvalor.carstore.utils;

public interface PayCallBack {
    void pay(String car_id, String start, String end, String total, String pay_type);
}
