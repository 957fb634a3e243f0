/*
 * Shows a single TextView holding the zhibo_list_title string as the whole screen; no list or data
 * is loaded.
 */
package com.garvador.app.Tiiku.Duia.KJZ.activity.main;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.garvador.app.Tiiku.Duia.ZKSSX.R;

/**
 * The live classes list a live push opens: a plain screen that opens with its title.
 */
public class ZhiboListActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view is built in code, so no layout resource is inflated.
        TextView title = new TextView(this);
        title.setText(R.string.zhibo_list_title);
        setContentView(title);
    }
}
