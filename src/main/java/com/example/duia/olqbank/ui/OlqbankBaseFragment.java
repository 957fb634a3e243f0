/*
 * Base fragment. onCreate stores the activity as context, onCreateView returns what initView
 * builds, and onActivityCreated runs initData and then http_getdata, so subclasses build their
 * views, then fill them, then make requests. It also keeps one progress dialog that is made on
 * first use.
 */
package com.example.duia.olqbank.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The question bank fragments' base: the context is the activity, the view is what initView
 * builds, and initData, then http_getdata, run once the view is made.
 */
public abstract class OlqbankBaseFragment extends Fragment {
    /**
     * Not assigned here; onCreateView returns initView's result whether or not a subclass stores
     * it in this field.
     */
    protected View view;
    public Context context;
    private ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate, so context is null before that and already set when initView runs.
        context = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return initView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so initData can reach the built views, and http_getdata follows
        // it.
        initData();
        http_getdata();
    }

    public abstract View initView();

    public abstract void initData();

    /** A page's server request after its data; none by default. */
    public void http_getdata() {
    }

    public void fragment_showProgressDialog(Context context) {
        if (progressDialog == null) {
            // Built from the context of the first call; later calls reuse it and ignore their
            // argument, and unlike BaseActivity's dialog it is left cancelable.
            progressDialog = new ProgressDialog(context);
        }
        progressDialog.show();
    }

    public void fragment_dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
