package com.evdanix.video;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.evdanix.video.R;

/**
 * The video module's player screen, opened by AppConfigHelper.startVideo with the course in the
 * "videoInfo" extra: nothing in the tree says what it shows, so it is a plain screen that opens
 * with its title.
 */
public class VideoPlayActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText(R.string.video_play_title);
        setContentView(title);
    }
}
