/*
 * Declares an empty subclass, so every behaviour is inherited from BaseActivity.
 */
package com.activity;

import com.base.BaseActivity;

public class ActivityMyCommission extends BaseActivity {
}
