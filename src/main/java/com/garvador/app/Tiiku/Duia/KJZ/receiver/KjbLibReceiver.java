/*
 * Dispatches library broadcasts by comparing the action with the package name plus a suffix. The
 * suffixes are: restart the app at WelcomeActivity, open login, open a consulting chat, or show a
 * share panel. A null or empty action, or one that matches no suffix, does nothing. Each action is
 * logged at error level before it is matched.
 */
package com.garvador.app.Tiiku.Duia.KJZ.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.evdanix.library.share.ShareUtils;
import com.evdanix.onlineconfig.core.OnlineConfigManager;
import com.evdanix.xn.XnChat;
import com.garvador.app.Tiiku.Duia.KJZ.R;
import com.garvador.app.Tiiku.Duia.KJZ.activity.main.WelcomeActivity;
import com.garvador.app.Tiiku.Duia.KJZ.utils.AppUtils;
import com.garvador.app.Tiiku.Duia.KJZ.utils.JumpUtils;
import com.garvador.app.Tiiku.Duia.KJZ.utils.ShareWeiboContent;
import com.umeng.analytics.MobclickAgent;

public class KjbLibReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action= intent.getAction();
        if (!TextUtils.isEmpty(action)){
            Log.e("KjbLibReceiver","action = "+action);
            if (action.equals(context.getPackageName()+".restartApp")){    //  重启app
                //   此处为启动第一个页面的代码
                Intent restartIntent=new Intent(context,WelcomeActivity.class);
                // NEW_TASK is needed because the activity is started from a receiver's context,
                // not from an activity.
                restartIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(restartIntent);
            }else if (action.equals(context.getPackageName()+".kjb.login")){   //  跳转到登录
                 Bundle data = new Bundle();
                 // The "task" value is passed to the login target inside the bundle; bbs_index /
                 // r_forum is the position recorded for this jump.
                 data.putString("task", "finish");
                JumpUtils.jumpByScheme(context, "duia", "login", "scheme", data,"bbs_index","r_forum");
            }else if (action.equals(context.getPackageName()+".kjb.xiaoneng")){      //  小能
                OnlineConfigManager instances = OnlineConfigManager.getInstance();
                //开启在线客服
                if("XNChat".equals(instances.getConfig(context,"DUIA_CHAT"))){

                    XnChat.setSource(0);
                    String sessionId= AppUtils.getSessionId();
                    AppUtils.statXnChat(0,"报班咨询", "home_page","c_t_xhtzx",sessionId);
                    XnChat.openChat(context);
                    //开启QQ聊天
                }else{
                    com.evdanix.teacher.chat.TeacherChat.open(context);
                }

            }else if (action.equals(context.getPackageName()+".kjb.share")){     //  分享
                // Sharing happens only when the "bundle" extra is present. shareUrl is also the
                // Weibo link.
                Bundle bundle = intent.getBundleExtra("bundle");
                if(bundle!=null){
                    // The Umeng event is sent only when the bundle exists, so shares that are
                    // skipped are not counted.
                    MobclickAgent.onEvent(context, "tiezi_share", "帖子分享");

                    // Keys missing from the bundle come through as null and are passed to
                    // ShareUtils unchanged.
                    String shareTitle = bundle.getString("shareTitle");
                    String shareText = bundle.getString("shareText");
                    String shareUrl = bundle.getString("shareUrl");
                    String shareTitleImgUrl = bundle.getString("shareTitleImgUrl");
                    ShareUtils.showShare(context, shareTitle, shareText, shareUrl, shareTitleImgUrl, new ShareWeiboContent(context.getString(R.string.sharedes), shareUrl));
                }
            }
        }

    }
}
