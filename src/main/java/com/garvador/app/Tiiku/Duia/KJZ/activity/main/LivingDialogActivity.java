/*
 * Builds its content in code from the VideoList passed in the info extra: the title string,
 * formatted with its title, start time and end time, fills one TextView. onDestroy clears
 * livingDialogShow, so the next live push can show the dialog again.
 */
package com.garvador.app.Tiiku.Duia.KJZ.activity.main;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.evdanix.zhibo.bean.VideoList;
import com.garvador.app.Tiiku.Duia.KJZ.utils.PrefUtils;
import com.garvador.app.Tiiku.Duia.ZKSSX.R;

/**
 * The live-now dialog a live push opens with its live class ("info"). While it is shown the pref livingDialogShow
 * stays true, so further live pushes show no second one; closing it clears the pref.
 */
public class LivingDialogActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The info extra must be present; without it the video is null and the field reads below
        // throw.
        VideoList video = (VideoList) getIntent().getSerializableExtra("info");
        TextView title = new TextView(this);
        title.setText(getString(R.string.living_dialog_title, video.title, video.startTime, video.endTime));
        setContentView(title);
    }

    @Override
    protected void onDestroy() {
        // The pref is cleared before super.onDestroy, on every destroy, since isFinishing is not
        // checked.
        PrefUtils.putBoolean(this, "livingDialogShow", false);
        super.onDestroy();
    }
}
