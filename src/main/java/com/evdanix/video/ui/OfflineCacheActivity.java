/*
 * Opened by VideoManager.start with no extras; its whole content is one TextView holding the title
 * string resource.
 */
package com.evdanix.video.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.evdanix.video.R;

/**
 * The video module's offline cache screen: a plain screen that opens with its title.
 */
public class OfflineCacheActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText(R.string.video_offline_cache_title);
        setContentView(title);
    }
}
