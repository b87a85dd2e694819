/*
 * Declares a screen class with no members of its own beyond BaseActivity.
 */
package com.activity;

import com.base.BaseActivity;

public class ActivityProductDetail extends BaseActivity {
}
