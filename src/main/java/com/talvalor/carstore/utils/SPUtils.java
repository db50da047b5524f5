/*
 * Reads and writes app state in two SharedPreferences files opened through
 * MyApplication.getInstance(). The "first_run" file holds the first-run and new-car flags. The
 * "user" file holds the logged-in user's uid, name, avatar, background image, integral, balance,
 * identify and phone. Each getter opens the file and returns a default when the key is missing: an
 * empty string for text, false for the new-car flag and true for first run. Each setter uses
 * apply(), so the new value can be read at once while the disk write happens in the background.
 */
package com.talvalor.carstore.utils;

import static android.content.Context.MODE_PRIVATE;

import com.talvalor.carstore.MyApplication;

public class SPUtils {

    private static final String USR="user";

    private static final String UID="uid";

    private static final String HEAD="head";

    private static final String USERNAME="user_name";

    private static final String IDENTIFY = "identify";

    private static final String BACKGROUNDIMG="backgroundimg";

    private static final String INTEGRAL="integral";

    private static String NEW_CAR = "new_car";

    private static final String BALANCE="balance";

    /**
     * Serves both as a file name and as the key of the first-run flag inside that file.
     */
    private static final String FIRST_RUN="first_run";

    private static final String TEL="tel";

    private static String balance;

    public static boolean isNEW_CAR() {
        return MyApplication.getInstance().getSharedPreferences(FIRST_RUN,MODE_PRIVATE).getBoolean(NEW_CAR,false);
    }

    public static void setNEW_CAR(boolean NEW_CAR) {
        // The parameter shadows the NEW_CAR key field, so the key has to be qualified as
        // SPUtils.NEW_CAR; the bare name here is the boolean value.
        MyApplication.getInstance().getSharedPreferences(FIRST_RUN,MODE_PRIVATE).edit().putBoolean(SPUtils.NEW_CAR, NEW_CAR).apply();
    }

    public static boolean isFirstRun() {
        // Defaults to true, so a fresh install reports a first run until setFirstruned(false) is
        // called.
        return MyApplication.getInstance().getSharedPreferences(FIRST_RUN,MODE_PRIVATE).getBoolean(FIRST_RUN,true);
    }

    public static void setFirstruned(boolean firstruned) {
        MyApplication.getInstance().getSharedPreferences(FIRST_RUN,MODE_PRIVATE).edit().putBoolean(FIRST_RUN, firstruned).apply();
    }

    public static String getUid() {
        // Empty when no user has been saved; PayUtils.paySuccess sends this value to the server.
        return MyApplication.getInstance().getSharedPreferences(USR,MODE_PRIVATE).getString(UID,"");
    }

    public static void setUid(String uid) {
        MyApplication.getInstance().getSharedPreferences(USR,MODE_PRIVATE).edit().putString(UID, uid).apply();
    }

    public static String getBackgroundImg() {
        return MyApplication.getInstance().getSharedPreferences(USR,MODE_PRIVATE).getString(BACKGROUNDIMG,"");
    }

    public static void setBackgroundImg(String backgroundImg) {
        MyApplication.getInstance().getSharedPreferences(USR,MODE_PRIVATE).edit().putString(BACKGROUNDIMG, backgroundImg).apply();
    }

    public static String getName() {
        return MyApplication.getInstance().getSharedPreferences(USR,MODE_PRIVATE).getString(USERNAME,"");
    }

    public static void setName(String name) {
        MyApplication.getInstance().getSharedPreferences(USR,MODE_PRIVATE).edit().putString(USERNAME, name).apply();
    }

    public static String getIntegral() {
        return MyApplication.getInstance().getSharedPreferences(USR,MODE_PRIVATE).getString(INTEGRAL,"");
    }

    public static void setIntegral(String integral) {
        MyApplication.getInstance().getSharedPreferences(USR,MODE_PRIVATE).edit().putString(INTEGRAL, integral).apply();
    }

    public static String getHead() {
        return MyApplication.getInstance().getSharedPreferences(USR,MODE_PRIVATE).getString(HEAD,"");
    }

    public static void setHead(String head) {
        MyApplication.getInstance().getSharedPreferences(USR,MODE_PRIVATE).edit().putString(HEAD, head).apply();
    }

    /**
     * 设置余额
     * @param balance
     */
    public static void setBalance(String balance){
        MyApplication.getInstance().getSharedPreferences(USR,MODE_PRIVATE).edit()
                .putString(BALANCE, balance).apply();
    }

    /**
     * 获取余额
     * @return
     */
    public static String getBalance(){
        // Stored and returned as a string, so callers have to parse it before doing any arithmetic
        // with it.
        return MyApplication.getInstance().getSharedPreferences(USR,MODE_PRIVATE).getString(BALANCE,"");
    }

    /**
     * 保存 identify
     * @param identify
     */
    public static void setIdentify(String identify){
        MyApplication.getInstance().getSharedPreferences(USR,MODE_PRIVATE).edit().putString(IDENTIFY, identify).apply();
    }

    /**
     * 获取 identify
     * @return
     */
    public static String getIdentify(){
        return MyApplication.getInstance().getSharedPreferences(USR,MODE_PRIVATE).getString(IDENTIFY,"");
    }

    /**
     * 设置电话
     * @param tel
     */
    public static void setTel(String tel){
        MyApplication.getInstance().getSharedPreferences(USR,MODE_PRIVATE).edit().putString(TEL, tel).apply();
    }

    /**
     * 获取电话
     * @return
     */
    public static String getTel(){
        // Empty when never saved; JSBridge.onCall dials this number whenever the page does not
        // pass type "1".
        return MyApplication.getInstance().getSharedPreferences(USR,MODE_PRIVATE).getString(TEL,"");
    }

}
