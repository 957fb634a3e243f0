/*
 * Hands its stored-post views to PersonListFragment with type 3; the base class does the loading,
 * the view switching and the callback calls.
 */
package com.garvador.app.Tiiku.Duia.KJZ.activity.main.home.me;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The me tab's "stored posts" page (PostListPresenter type 3). Create it with newInstance:
 * PeronStordedPostFragment_ binds the views and calls FillFregement.
 */
public class PeronStordedPostFragment extends PersonListFragment {
    ImageView loading;
    TextView tv_nodata_stored;
    ImageView iv_nonet_stored;
    RecyclerView recycler_stored;

    public interface StoredDatasSumCallback extends DataCallback {
    }

    public PeronStordedPostFragment() {
        super(3);
    }

    public static PeronStordedPostFragment_ newInstance() {
        return new PeronStordedPostFragment_();
    }

    /**
     * The new callback replaces any earlier one; with null set, no data state is reported.
     */
    public void setonStoredDatasSumCallback(StoredDatasSumCallback callback) {
        this.callback = callback;
    }

    void FillFregement() {
        bind(loading, iv_nonet_stored, tv_nodata_stored, recycler_stored);
    }
}
