package com.base.activity;

import android.app.Activity;

/**
 * Base of the GL activities.
 */
public class BaseActivity extends Activity {
}
