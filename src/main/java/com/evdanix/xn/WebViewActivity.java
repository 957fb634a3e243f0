package com.evdanix.xn;

import android.app.Activity;

/**
 * The web consult screen.
 */
public class WebViewActivity extends Activity {
}
