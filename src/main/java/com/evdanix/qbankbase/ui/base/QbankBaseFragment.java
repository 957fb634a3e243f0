/*
 * Base RxFragment that keeps its context and activity from attach, and offers requireView, which
 * throws instead of returning null.
 */
package com.evdanix.qbankbase.ui.base;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.trello.rxlifecycle2.components.support.RxFragment;

/**
 * The question bank's fragments: their context and activity once attached.
 */
public class QbankBaseFragment extends RxFragment {
    protected Context mContext;
    protected Activity mActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // These fields are set here and never cleared, so they still point to the last host after
        // detach.
        mActivity = getActivity();
    }

    /** The fragment's view, once created. */
    public final View requireView() {
        View view = getView();
        if (view == null) {
            // Throws when called before onCreateView has returned a view or after that view is
            // destroyed.
            throw new IllegalStateException("Fragment " + this + " did not return a View from onCreateView()");
        }
        return view;
    }
}
