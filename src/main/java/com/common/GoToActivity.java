/*
 * Opens the company home screen and passes the given bundle through as intent extras.
 */
package com.common;

import android.app.Activity;
import android.os.Bundle;

import com.activity.ActivityCompanyHome;

public class GoToActivity {

    public static void gotoCompany(Activity activity, Bundle bundle) {
        CommonUntil.StartActivity(activity, ActivityCompanyHome.class, bundle);
    }
}
