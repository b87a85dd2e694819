/*
 * An activity with no code beyond what BaseActivity provides.
 */
package com.module.SignIn.activity;

import com.base.BaseActivity;

public class ActivityMyScore extends BaseActivity {
}
