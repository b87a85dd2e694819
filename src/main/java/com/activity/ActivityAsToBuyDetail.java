/*
 * An activity with no code of its own beyond BaseActivity.
 */
package com.activity;

import com.base.BaseActivity;

public class ActivityAsToBuyDetail extends BaseActivity {
}
