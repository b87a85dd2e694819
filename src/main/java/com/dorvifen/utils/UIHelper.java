/*
 * Converts dp to pixels with rounding: 10 dp at density 1.5 gives 15.
 */
package com.dorvifen.utils;

import android.content.Context;

public class UIHelper {

    public static int dipToPx(Context context, float dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
