package com.talvalor.carstore.wxapi.utils;

/**
 * Result of a WeChat share started with Auth; called on the main thread.
 */
public class AuthCallback {

    public void onSuccessForShare() {
    }

    public void onCancel() {
    }

    public void onFailed(String cause) {
    }
}
