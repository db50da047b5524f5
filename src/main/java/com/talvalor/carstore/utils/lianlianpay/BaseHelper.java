package com.talvalor.carstore.utils.lianlianpay;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Helpers for the payment SDK's replies.
 */
public class BaseHelper {

    /** The reply as JSON; a reply that isn't JSON gives an empty object. */
    public static JSONObject string2JSON(String str) {
        try {
            return new JSONObject(str);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }
}
