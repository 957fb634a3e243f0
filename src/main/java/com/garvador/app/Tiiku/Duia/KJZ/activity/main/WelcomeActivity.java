/*
 * Splash activity whose onCreate starts two background threads, WelcomeStartThread and
 * StartupReportTask, without waiting for either. Its package-private methods create the video
 * database files, refresh the stored SKU data and open home. serverHandler receives messages on
 * the main looper; what 546 shows the welcome banner, opens home and closes the splash.
 */
package com.garvador.app.Tiiku.Duia.KJZ.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;

import com.evdanix.config.BuildConfig;
import com.example.welcome_banner.WelcomeBannerHelper;
import com.garvador.app.Tiiku.Duia.KJZ.activity.main.home.HomeActivity_;
import com.garvador.app.Tiiku.Duia.KJZ.api.ApiService;
import com.garvador.app.Tiiku.Duia.KJZ.bean.BaseModle;
import com.garvador.app.Tiiku.Duia.KJZ.bean.BigMainBean;
import com.garvador.app.Tiiku.Duia.KJZ.utils.CommonUtils;
import com.garvador.app.Tiiku.Duia.KJZ.utils.PrefUtils;
import com.garvador.app.Tiiku.Duia.KJZ.utils.StorageUtils;
import com.garvador.app.Tiiku.Duia.ZKSSX.R;

import java.io.IOException;
import java.util.List;

/**
 * The splash screen. WelcomeStartThread does the start work and picks the next screen;
 * StartupReportTask reports the start.
 */
public class WelcomeActivity extends AppCompatActivity {
    /** 546: the welcome banner is on; show it, then open home. */
    Handler serverHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Any other what value is ignored.
            if (msg.what == 546) {
                WelcomeBannerHelper.show(WelcomeActivity.this);
                // Home is opened after the banner is shown, and the splash finishes last.
                setIntentMain();
                finish();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        // Both threads start at once and are never joined, so onCreate returns while they run.
        new WelcomeStartThread(this).start();
        new Thread(new StartupReportTask(this)).start();
    }

    void initZCVideoDb() {
        // Opening creates the database file if it is missing, and close releases it at once; no
        // tables are made here.
        openOrCreateDatabase("video_zc.db", MODE_PRIVATE, null).close();
    }

    void initJSVideoDb() {
        // Same create-and-close step for the video_js database file.
        openOrCreateDatabase("video_js.db", MODE_PRIVATE, null).close();
    }

    void initSSJideoDb() {
        // Same create-and-close step for the video_ssj database file.
        openOrCreateDatabase("video_ssj.db", MODE_PRIVATE, null).close();
    }

    void initVideoDB() {
        // Same create-and-close step for the video.db database file.
        openOrCreateDatabase("video.db", MODE_PRIVATE, null).close();
    }

    /** Refreshes the stored SKU list from the server and the ssx_* keys of the chosen SKU. */
    void getsku() {
        try {
            // execute() blocks until the reply arrives, so getsku must run off the main thread,
            // where Android forbids network I/O.
            BaseModle<List<BigMainBean>> body = ApiService.getInstance().getSkuList(BuildConfig.KJZ_SERVER_VERSION).execute().body();
            // A missing or empty list returns early and keeps the list stored before.
            if (body == null || body.getResInfo() == null || body.getResInfo().isEmpty()) {
                return;
            }
            List<BigMainBean> list = CommonUtils.sortSkuList(body.getResInfo());
            StorageUtils.saveSkuList(this, list);
            // The stored SKU id picks which fresh entry rewrites the ssx_* keys; with none stored,
            // the default 0 is used.
            int sku = PrefUtils.getInt(this, "ssx_sku", 0);
            for (BigMainBean bean : list) {
                // Every matching entry is saved, so with duplicate ids the last one wins.
                if (bean.getSkuId() == sku) {
                    SelectExamTypeactivity.saveSku(this, bean);
                }
            }
        } catch (IOException e) {
            // Offline: the stored list stays.
        }
    }

    /** Video downloads are off in this app's video config, so no download is left to restore. */
    void restoreDownloadVideoCourse() {
    }

    void setIntentMain() {
        // Opens home with iswel set to true. The splash is not finished here; the caller finishes
        // it, as serverHandler does.
        startActivity(new Intent(this, HomeActivity_.class).putExtra("iswel", true));
    }
}
