/*
 * Declares a screen class that adds no fields or methods to BaseActivity.
 */
package com.activity;

import com.base.BaseActivity;

public class ActivityImageSingleShow extends BaseActivity {
}
