/*
 * Opens a consulting chat from the question bank. It reads the "QBANK_XN_SOURCE" extra as the
 * position code. When the online config "DUIA_CHAT" is exactly "XNChat", it sends the report
 * event, saves and reports the tiku_index scene, sets the "xnisask" preference to 1 and opens
 * XnChat. Any other value, including null, opens TeacherChat.
 */
package com.garvador.app.Tiiku.Duia.KJZ.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.evdanix.onlineconfig.core.OnlineConfigManager;
import com.evdanix.xn.XnChat;
import com.garvador.app.Tiiku.Duia.KJZ.application.SSXApplicationLike;
import com.garvador.app.Tiiku.Duia.KJZ.utils.AppUtils;
import com.garvador.app.Tiiku.Duia.KJZ.utils.PrefUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * 题库打开咨询的广播
 */
public class QBankOpenZiXunReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        OnlineConfigManager instances = OnlineConfigManager.getInstance();
        String instancesconfig = instances.getConfig(context,"DUIA_CHAT");
        String source = intent.getStringExtra("QBANK_XN_SOURCE");//来源
        // The session id is fetched before the branch, though only the XnChat path uses it.
        String sessionId= AppUtils.getSessionId();
        Log.e("qbankboardcast",source);
        if("XNChat".equals(instancesconfig)){
            MobclickAgent.onEvent(context,"report_xiaoneng","练习报告咨询规划师");
            AppUtils.saveXnScene("tiku_index",source,sessionId);
            XnChat.setSource(0);
            AppUtils.statXnChat(0,"报班咨询", "tiku_index",source,sessionId);
            // Same preference flag that LivingReceiver sets before opening XnChat.
            PrefUtils.putInt(SSXApplicationLike.ssxApplication, "xnisask",1);
            XnChat.openChat(context);
        }else{
            com.evdanix.teacher.chat.TeacherChat.open(context);
        }

    }
}
