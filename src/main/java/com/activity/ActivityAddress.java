/*
 * An activity that only inherits BaseActivity's setup and request helpers.
 */
package com.activity;

import com.base.BaseActivity;

public class ActivityAddress extends BaseActivity {
}
