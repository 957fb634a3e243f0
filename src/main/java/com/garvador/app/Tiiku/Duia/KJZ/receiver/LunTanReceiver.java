/*
 * Handles forum broadcasts by checking whether the action contains one of several fixed
 * substrings; the first match in the chain runs. The chat branches differ only in the position
 * code they save and report before opening XnChat. The goods branches open a detail or list page
 * through DeviceHelper. The two login branches both jump to the login scheme with the caller's
 * "crmPosition" extra. An action that matches nothing is ignored.
 */
package com.garvador.app.Tiiku.Duia.KJZ.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.evdanix.xn.XnChat;
import com.garvador.app.Tiiku.Duia.KJZ.utils.AppUtils;
import com.garvador.app.Tiiku.Duia.KJZ.utils.DeviceHelper;
import com.garvador.app.Tiiku.Duia.KJZ.utils.JumpUtils;
import com.garvador.app.Tiiku.Duia.KJZ.utils.PrefUtils;

/**
 * 论坛后台广播接收者
 */

public class LunTanReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        // contains rather than equals, so any prefix before the substring matches; none of the
        // listed substrings contains another, so their order does not change which branch runs.
        if (action.contains(".topicdetail.ad.open.xiaoneng")) {//展开全部广告栏（悬浮窗位置）
            String mSessionId = AppUtils.getSessionId();
            AppUtils.saveXnScene("bbs_index", "c_xqygkxn_bbsconsult", mSessionId);
            XnChat.setSource(0);
            AppUtils.statXnChat(0,"报班咨询", "bbs_index","c_xqygkxn_bbsconsult",mSessionId);
            XnChat.openChat(context);

        } else if (action.contains(".topicdetail.ad.open.goodsdetail")) {//展开全部广告栏
            // A missing goodsId gives -1, which is passed on as the string "-1".
            int ad_goodsId = intent.getIntExtra("goodsId", -1);
            DeviceHelper.openGoodsDetail(context, null, String.valueOf(ad_goodsId), false, 1);

        } else if (action.contains(".topicdetail.ad.open.goodslist")) {//展开全部广告栏
            // The stored "ssx_sku" value is used, falling back to 1 when none is saved.
            DeviceHelper.openGoodsList(context, null, false, String.valueOf(PrefUtils.getInt(context, "ssx_sku", 1)), 1);

        } else if (action.contains(".luntan.showlogindialog")) {//论坛未登录弹出登录提示框
            // A missing extra gives null, which is passed to JumpUtils as the position.
            String crmPosition = intent.getStringExtra("crmPosition");
            Bundle data = new Bundle();
            data.putString("task", "finish");
            JumpUtils.jumpByScheme(context, "duia", "login", "scheme", data, "bbs_index", crmPosition);
        } else if (action.contains(".luntan.openloginactivity")) {//论坛点击登录
            String crmPosition = intent.getStringExtra("crmPosition");
            Bundle data = new Bundle();
            data.putString("task", "finish");
            JumpUtils.jumpByScheme(context, "duia", "login", "scheme", data, "bbs_index", crmPosition);
        } else if (action.contains(".topicdetail.collect.information.open.xiaoneng")) {//收藏资料小能
            String sessionId = AppUtils.getSessionId();
            AppUtils.saveXnScene("bbs_index", "c_xqylzlxn_bbsconsult", sessionId);
            XnChat.setSource(0);
            AppUtils.statXnChat(0, "报班咨询", "bbs_index", "c_xqylzlxn_bbsconsult", sessionId);
            XnChat.openChat(context);
        } else if (action.contains(".topicreply.open.xiaoneng")) {//评论内级评论小能
            String sessionId = AppUtils.getSessionId();
            AppUtils.saveXnScene("bbs_index", "c_pljpxn_bbsconsult", sessionId);
            XnChat.setSource(0);
            AppUtils.statXnChat(0, "报班咨询", "bbs_index", "c_pljpxn_bbsconsult", sessionId);
            XnChat.openChat(context);
        }else if (action.contains(".forum.home.top.right.corner.open.xiaoneng")) {//论坛右上角小能图标
            String sessionId = AppUtils.getSessionId();
            AppUtils.saveXnScene("bbs_index", "c_ltysjzxan_consult", sessionId);
            XnChat.setSource(0);
            AppUtils.statXnChat(0, "报班咨询", "bbs_index", "c_ltysjzxan_consult", sessionId);
            XnChat.openChat(context);
        }
    }
}
