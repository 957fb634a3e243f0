/*
 * Sets the static screen reference first, then stores the user and opens the dialog; the reference
 * is cleared on destroy.
 */
package com.evdanix.video;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.evdanix.video.R;
import com.evdanix.video.bean.UserVideoInfo;
import com.evdanix.video.db.UserInfoStore;
import com.evdanix.video.view.Pop_SellBook;

/**
 * The video module's player screen, opened by AppConfigHelper.startVideo with the course in the
 * "videoInfo" extra: a plain screen that opens with its title. It keeps the user it was opened for
 * as the module's current user and shows the book dialog (Pop_SellBook), which finds this screen
 * through getActivity().
 */
public class VideoPlayActivity extends Activity {
    /**
     * The screen most recently created; null before any onCreate and after the current one is
     * destroyed.
     */
    private static Activity activity;

    public static Activity getActivity() {
        return activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the dialog is shown, so getActivity already returns this screen when
        // Pop_SellBook runs.
        activity = this;
        UserVideoInfo info = (UserVideoInfo) getIntent().getSerializableExtra("videoInfo");
        // Without the extra, the user stored by an earlier opening stays current.
        if (info != null) {
            UserInfoStore.getInstance().saveUserInfo(this, info);
        }
        TextView title = new TextView(this);
        title.setText(R.string.video_play_title);
        setContentView(title);
        new Pop_SellBook().show(getFragmentManager(), "sellbook");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A newer instance may have replaced the field before this one's onDestroy runs; clearing
        // only when it still points here keeps that newer screen.
        if (activity == this) {
            activity = null;
        }
    }
}
