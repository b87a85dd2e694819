/*
 * An activity with no behavior beyond what BaseActivity provides.
 */
package com.activity;

import com.base.BaseActivity;

public class ActivityAboutApp extends BaseActivity {
}
