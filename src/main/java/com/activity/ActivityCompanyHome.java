/*
 * The screen GoToActivity.gotoCompany opens; it adds nothing to BaseActivity.
 */
package com.activity;

import com.base.BaseActivity;

public class ActivityCompanyHome extends BaseActivity {
}
