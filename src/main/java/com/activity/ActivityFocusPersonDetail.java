/*
 * An activity that inherits everything from BaseActivity and adds nothing.
 */
package com.activity;

import com.base.BaseActivity;

public class ActivityFocusPersonDetail extends BaseActivity {
}
