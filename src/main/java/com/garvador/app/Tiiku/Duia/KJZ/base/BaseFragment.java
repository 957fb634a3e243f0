/*
 * Base fragment that keeps its host context and activity from onAttach, so subclasses and
 * showToast can use them once the fragment is attached.
 */
package com.garvador.app.Tiiku.Duia.KJZ.base;

import android.app.Activity;
import android.content.Context;

import com.garvador.app.Tiiku.Duia.KJZ.utils.ToastUtils;
import com.trello.rxlifecycle2.components.support.RxFragment;

/**
 * The app's fragments: the host as context and activity, toasts, and requests bound to the
 * fragment's lifecycle (bindToLifecycle).
 */
public class BaseFragment extends RxFragment {
    protected Context mContext;
    protected Activity mActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both fields stay null before onAttach, and showToast and subclass code assume the
        // fragment is attached.
        mContext = context;
        mActivity = getActivity();
    }

    public void showToast(String message) {
        ToastUtils.showToast(mContext, message);
    }
}
