/*
 * Declares a screen class whose behaviour comes entirely from BaseActivity, adding nothing.
 */
package com.activity;

import com.base.BaseActivity;

public class ActivityMyCollect extends BaseActivity {
}
