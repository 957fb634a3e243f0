/*
 * Opens a customer chat when its broadcast arrives. If the online config "DUIA_CHAT" equals
 * "XNChat", it records the "scene" and "position" extras as the chat source and opens XnChat; any
 * other value, including null, opens TeacherChat instead.
 */
package com.garvador.app.Tiiku.Duia.KJZ.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.evdanix.onlineconfig.core.OnlineConfigManager;
import com.evdanix.xn.XnChat;
import com.garvador.app.Tiiku.Duia.KJZ.utils.AppUtils;

/**
 * 打开客服页面
 */
public class JsReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		OnlineConfigManager instances = OnlineConfigManager.getInstance();	

		//开启在线客服
		if("XNChat".equals(instances.getConfig(context,"DUIA_CHAT"))){

			String source=intent.getStringExtra("scene");
			String orderCamp=intent.getStringExtra("position");
			String sessionId= AppUtils.getSessionId();

			// Both extras must be non-empty to be used; otherwise the chat is logged under the
			// fixed home_page / c_t_xhtzx position.
			if(!TextUtils.isEmpty(source) && !TextUtils.isEmpty(orderCamp)){

				AppUtils.saveXnScene(source,orderCamp,sessionId);
				XnChat.setSource(0);
				AppUtils.statXnChat(0,"报班咨询",source,orderCamp,sessionId);
				XnChat.openChat(context);

			}else {
				XnChat.setSource(0);
				AppUtils.statXnChat(0,"报班咨询", "home_page","c_t_xhtzx",sessionId);
				XnChat.openChat(context);
			}
			//开启QQ聊天
		}else{
			com.evdanix.teacher.chat.TeacherChat.open(context);
		}

	}
}
