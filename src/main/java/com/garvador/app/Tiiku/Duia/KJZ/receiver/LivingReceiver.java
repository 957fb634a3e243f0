/*
 * Opens a consulting chat from live-lesson screens, unless LiveStatus.state is 23, in which case
 * it does nothing. The "str_tongji" label is mapped to a position code for the stats. If the
 * online config "DUIA_CHAT" is exactly "QQChat", it opens TeacherChat. Any other value, including
 * null, records the scene, sends the events, sets the "xnisask" preference to 1 and opens XnChat.
 */
package com.garvador.app.Tiiku.Duia.KJZ.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evdanix.live.LiveStatus;
import com.evdanix.onlineconfig.core.OnlineConfigManager;
import com.evdanix.xn.XnChat;
import com.garvador.app.Tiiku.Duia.KJZ.application.SSXApplicationLike;
import com.garvador.app.Tiiku.Duia.KJZ.utils.AppUtils;
import com.garvador.app.Tiiku.Duia.KJZ.utils.PrefUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class LivingReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (LiveStatus.state!=23){
            MobclickAgent.onEvent(context, "咨询", "公开课和优惠卷");

            String chatType = OnlineConfigManager.getInstance().getConfig(context,"DUIA_CHAT");
            // Expects the extra to be present, since the checks below call equals on it.
            String xnatapagename = intent.getStringExtra("str_tongji");
            // Each label matches at most one check because they are exact comparisons; a label not
            // listed keeps an empty code, which is still saved and sent.
            String xnpagename = "";
            if (xnatapagename.equals("回放底部")){
                xnpagename = "c_playback_live";
            }
            if (xnatapagename.equals("回放底部聊天")){
                xnpagename = "c_playbackb_live";
            }
            if (xnatapagename.equals("直播领取资料")){
                xnpagename = "c_interactiondata_live";
            }
            if (xnatapagename.equals("直播领取优惠券")){
                xnpagename = "c_interactiondiscount_live";
            }
            if (xnatapagename.equals("直播倒计时通知")){
                xnpagename = "c_enter_live";
            }
            if (xnatapagename.equals("直播小能通知")){
                xnpagename = "c_receive_live";
            }
            if (xnatapagename.equals("直播离开")){
                xnpagename = "c_out_live";
            }
            if (xnatapagename.equals("直播底部")){
                xnpagename = "c_b";
            }

            //开启在线客服
            if("QQChat".equals(chatType)){
                com.evdanix.teacher.chat.TeacherChat.open(context);
            } else {
                String sessionId= AppUtils.getSessionId();
                AppUtils.saveXnScene("live_index",xnpagename,sessionId);
                Map<String,String> map=new HashMap<String, String>();
                map.put("Where", "Living");
                MobclickAgent.onEvent(context, "XNChat", map);
                AppUtils.statXnChat(0,"报班咨询", "live_index",xnpagename,sessionId);

                // Stored through the application object rather than the receiver's context.
                PrefUtils.putInt(SSXApplicationLike.ssxApplication, "xnisask",1);
                XnChat.openChat(context);
            }
        }
    }
}
