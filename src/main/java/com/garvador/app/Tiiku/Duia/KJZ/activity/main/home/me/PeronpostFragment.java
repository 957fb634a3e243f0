/*
 * Hands its post views to PersonListFragment with type 1; the base class does the loading, the
 * view switching and the callback calls.
 */
package com.garvador.app.Tiiku.Duia.KJZ.activity.main.home.me;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The me tab's "my posts" page (PostListPresenter type 1). Create it with newInstance:
 * PeronpostFragment_ binds the views and calls FillFregement.
 */
public class PeronpostFragment extends PersonListFragment {
    ImageView loading;
    ImageView iv_nonet;
    TextView tv_postnodata;
    RecyclerView recycler_mypost;

    public interface PostDataCallback extends DataCallback {
    }

    public PeronpostFragment() {
        super(1);
    }

    public static PeronpostFragment_ newInstance() {
        return new PeronpostFragment_();
    }

    /**
     * The new callback replaces any earlier one; with null set, no data state is reported.
     */
    public void setonPostDataCallback(PostDataCallback callback) {
        this.callback = callback;
    }

    void FillFregement() {
        bind(loading, iv_nonet, tv_postnodata, recycler_mypost);
    }
}
