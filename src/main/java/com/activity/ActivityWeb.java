/*
 * Declares a subclass of BaseActivity with an empty body and no overrides.
 */
package com.activity;

import com.base.BaseActivity;

public class ActivityWeb extends BaseActivity {
}
