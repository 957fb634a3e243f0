/*
 * No layout resource is inflated: the single TextView created in onCreate, holding the inspiration
 * home title string, is the whole content view.
 */
package com.garvador.app.Tiiku.Duia.KJZ.activity.inspiration;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.garvador.app.Tiiku.Duia.KJZ.R;

/**
 * The inspiration home screen, which is not in this build: a plain screen that opens with its title.
 */
public class InspirationHomeActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view is built from this activity's context and replaces any content view.
        TextView title = new TextView(this);
        title.setText(R.string.inspiration_home_title);
        setContentView(title);
    }
}
