/*
 * When the system sends ACTION_MEDIA_EJECT, pauses every video download so none keeps writing to
 * removed storage; any other action is ignored.
 */
package com.garvador.app.Tiiku.Duia.KJZ.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evdanix.video.download.DownloadService;
import com.evdanix.video.download.VideoDownloadManager;
import com.tencent.mars.xlog.Log;

/**
 * 监听sd卡移除广播
 */
public class RemoveSDReceiver extends BroadcastReceiver {


    /**
     * Fetched again from DownloadService on each eject broadcast, so no earlier value is relied
     * on.
     */
    private VideoDownloadManager downloadManager;

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();   //获得动作类型

        if(Intent.ACTION_MEDIA_EJECT.equals(action)) {   //判断是否是sd卡移除
            try {
//				执行暂停下载的任务
                downloadManager = DownloadService.getDownloadManager(context);
                downloadManager.pauseAll();
                Log.e("RemoveSDcardReceiver", "监听sd卡拔出广播。。。。。。。" + intent.getAction());
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
}
