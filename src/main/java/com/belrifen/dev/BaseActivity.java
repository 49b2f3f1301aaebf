package com.belrifen.dev;

import android.support.v4.app.FragmentActivity;

/**
 * Common base of the app's activities: a FragmentActivity, so pages can be support fragments.
 */
public class BaseActivity extends FragmentActivity {
}
