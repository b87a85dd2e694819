/*
 * Login state comes from the stored token alone: a user is logged in exactly when the token is
 * non-empty.
 */
package com.common;

import android.content.Context;

public class UserUntil {

    public static String getToken(Context context) {
        return LSharePreference.getInstance(context).getString("token");
    }

    public static boolean isLogin(Context context) {
        return !getToken(context).equals("");
    }
}
