/*
 * Fetches one page of the signed-in user's forum list and passes the answer to exactly one of the
 * three PostListCallback methods. The static params method builds the query map. loadPostList
 * reads pageIndex back from that map to spot the first page, then picks the server list name from
 * LISTS by type and enqueues the call. Answers that arrive after a fragment's view is gone are
 * dropped.
 */
package com.garvador.app.Tiiku.Duia.KJZ.activity.main.home.me.presenter;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.evdanix.config.AppConfig;
import com.garvador.app.Tiiku.Duia.KJZ.activity.main.home.me.view.PostListCallback;
import com.garvador.app.Tiiku.Duia.KJZ.api.ForumApi;
import com.garvador.app.Tiiku.Duia.KJZ.bean.BaseModle;
import com.garvador.app.Tiiku.Duia.KJZ.bean.PersonPostBean;
import com.garvador.app.Tiiku.Duia.KJZ.utils.SpUtils;
import com.garvador.app.Tiiku.Duia.KJZ.utils.UserManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads the user's forum lists: type 1 the user's posts, 2 the posts the user replied to, 3 the
 * stored (collected) posts.
 */
public class PostListPresenter {
    /**
     * Indexed by type - 1, so type 1 gives "topics" and type 3 gives "collects". A type outside
     * 1..3 throws ArrayIndexOutOfBoundsException before any request is sent.
     */
    private static final String[] LISTS = {"topics", "replies", "collects"};
    private final PostListCallback callback;

    public PostListPresenter(PostListCallback callback) {
        this.callback = callback;
    }

    /** The request of page pageIndex for the signed-in user ("" when nobody is) in the chosen exam's group. */
    public static Map<String, String> params(Context context, int pageIndex, int pageSize) {
        Map<String, String> map = new HashMap<>();
        String userId = UserManager.getUserId();
        map.put("userId", "0".equals(userId) ? "" : userId);
        map.put("pageSize", String.valueOf(pageSize));
        map.put("appType", String.valueOf(AppConfig.appType));
        map.put("pageIndex", String.valueOf(pageIndex));
        // Group 1 is sent when ssx_groupId was never stored.
        map.put("groupIds", String.valueOf(SpUtils.getInt(context, "ssx_groupId", 1)));
        return map;
    }

    public void loadPostList(int type, Map<String, String> params) {
        // The check compares text, so only a pageIndex of exactly "1" counts as the first page. An
        // empty later page goes to addinfos, not noDatas.
        final boolean firstPage = "1".equals(params.get("pageIndex"));
        ForumApi.INSTANCE.getUserPosts(LISTS[type - 1], params).enqueue(new Callback<BaseModle<List<PersonPostBean>>>() {
            @Override
            public void onResponse(Call<BaseModle<List<PersonPostBean>>> call, Response<BaseModle<List<PersonPostBean>>> response) {
                BaseModle<List<PersonPostBean>> body = response.body();
                if (viewGone()) {
                    return;
                }
                // A null body (for example a non-2xx HTTP answer), a nonzero state or a missing
                // list are all reported like a network failure.
                if (body == null || body.getState() != 0 || body.getResInfo() == null) {
                    callback.novalues();
                } else if (body.getResInfo().isEmpty() && firstPage) {
                    callback.noDatas();
                } else {
                    callback.addinfos(body.getResInfo());
                }
            }

            @Override
            public void onFailure(Call<BaseModle<List<PersonPostBean>>> call, Throwable t) {
                if (!viewGone()) {
                    callback.novalues();
                }
            }
        });
    }

    /** A fragment whose view is gone (its views are nulled) gets no answer. */
    private boolean viewGone() {
        // Only a Fragment callback can be found to be gone; any other callback always gets the
        // answer.
        return callback instanceof Fragment && ((Fragment) callback).getView() == null;
    }
}
