/*
 * Builds its whole screen in code: one TextView showing R.string.setting_title becomes the content
 * view. It uses no layout file, reads no intent extras and restores no saved state.
 */
package com.garvador.app.Tiiku.Duia.KJZ.activity.usercenter;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.garvador.app.Tiiku.Duia.ZKSSX.R;

/**
 * Settings: a plain screen that opens with its title.
 */
public class SettingActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText(R.string.setting_title);
        setContentView(title);
    }
}
