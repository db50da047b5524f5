/*
 * Opens the login screen from any Activity without finishing the calling screen.
 */
package com.talvalor.carstore.utils;

import android.app.Activity;
import android.content.Intent;

import com.talvalor.carstore.activity.mine.LoginActivity;

public class LoginUtils {
    public static void needLogin(Activity activity){
        Intent intent=new Intent(activity, LoginActivity.class);
        activity.startActivity(intent);
    }
}
