/*
 * Static helpers for starting an activity with optional extras, showing a short toast and reading
 * the screen size in pixels.
 */
package com.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class CommonUntil {

    /**
     * Same as the three-argument form with no extras.
     */
    public static void StartActivity(Context context, Class<?> cls) {
        StartActivity(context, cls, null);
    }

    /**
     * A null bundle launches with no extras; otherwise its entries are copied into the intent.
     */
    public static void StartActivity(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

    public static void Toast(Context context, String text) {
        android.widget.Toast.makeText(context, text, android.widget.Toast.LENGTH_SHORT).show();
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
