/*
 * Hands its reply views to PersonListFragment with type 2; the base class does the loading, the
 * view switching and the callback calls.
 */
package com.garvador.app.Tiiku.Duia.KJZ.activity.main.home.me;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The me tab's "my replies" page (PostListPresenter type 2). Create it with newInstance:
 * PersonReplyFragment_ binds the views and calls FillFregement.
 */
public class PersonReplyFragment extends PersonListFragment {
    ImageView loading;
    ImageView iv_nonet_reply;
    RecyclerView recycler_reply;
    TextView tv_replynodata_reply;

    public interface ReplyDatasSumCallback extends DataCallback {
    }

    public PersonReplyFragment() {
        super(2);
    }

    public static PersonReplyFragment_ newInstance() {
        return new PersonReplyFragment_();
    }

    /**
     * The new callback replaces any earlier one; with null set, no data state is reported.
     */
    public void setonReplyDatasSumCallback(ReplyDatasSumCallback callback) {
        this.callback = callback;
    }

    void FillFregement() {
        bind(loading, iv_nonet_reply, tv_replynodata_reply, recycler_reply);
    }
}
