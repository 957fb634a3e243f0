/*
 * Stand-in for the forum module's home screen (luntan), which is not in this build: a plain
 * screen that opens with its title.
 */
package com.evdanix.duiba.luntan.forumhome;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.garvador.app.Tiiku.Duia.ZKSSX.R;

public class ForumHomeActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText(R.string.forum_home_title);
        setContentView(title);
    }
}
