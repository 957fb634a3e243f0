/*
 * No layout resource is inflated: the single TextView created in onCreate, holding the
 * liked-inspirations title string, is the whole content view.
 */
package com.garvador.app.Tiiku.Duia.KJZ.activity.inspiration;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.garvador.app.Tiiku.Duia.ZKSSX.R;

/**
 * The inspirations the user liked: a plain screen that opens with its title.
 */
public class InspirationMyLikeActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText(R.string.inspiration_my_like_title);
        setContentView(title);
    }
}
