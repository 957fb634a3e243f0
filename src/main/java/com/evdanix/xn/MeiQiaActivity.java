package com.evdanix.xn;

import android.app.Activity;

/**
 * The Meiqia consult screen.
 */
public class MeiQiaActivity extends Activity {
}
