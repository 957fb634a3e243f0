/*
 * Stand-in for the forum module's "replies to me" screen (kjb_lib), which is not in this build: a plain screen that
 * opens with its title.
 */
package com.evdanix.duiba.kjb_lib.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.garvador.app.Tiiku.Duia.ZKSSX.R;

public class ReplyMyActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText(R.string.reply_my_title);
        setContentView(title);
    }
}
