/*
 * Base screen with shared helpers: a non-cancelable progress dialog made on first use and reused
 * by every showProgress call, and short toasts. Subclasses fill in only the no-op hooks their
 * style needs. onCreate calls every hook once, after super.onCreate, so each hook can rely on the
 * earlier ones having run.
 */
package com.garvador.app.Tiiku.Duia.KJZ.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * The base of the app's screens. onCreate runs the screen's set-up hooks in this order: the
 * layout, its variables and resources, the views, their content, the data, then the listeners.
 * Screens written in different styles override different hooks; the others do nothing.
 */
public class BaseActivity extends RxAppCompatActivity implements View.OnClickListener {
    /**
     * Stays null until the first showProgress, and dismissLoading checks for that; once made, it
     * is kept for the life of the screen.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs first so the activity and the lifecycle events that bindToLifecycle uses are set up
        // before any hook starts work.
        super.onCreate(savedInstanceState);
        initLayout();
        setLayout();
        setContentLayout();
        initVariables();
        initResources();
        findViews();
        initView();
        initViews();
        initViewContent();
        initData();
        onInitDone();
        initOpration();
        initListener();
        setListeners();
    }

    public void initLayout() {
    }

    public void setLayout() {
    }

    public void setContentLayout() {
    }

    public void initVariables() {
    }

    public void initResources() {
    }

    public void findViews() {
    }

    public void initView() {
    }

    public void initViews() {
    }

    public void initViewContent() {
    }

    public void initData() {
    }

    public void onInitDone() {
    }

    public void initOpration() {
    }

    public void initListener() {
    }

    public void setListeners() {
    }

    /**
     * Left empty so a subclass can pass this as a click listener and override only the clicks it
     * handles.
     */
    @Override
    public void onClick(View v) {
    }

    /** Shows the screen's progress dialog with message, or with none when message is null. */
    public void showProgress(String message) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCancelable(false);
        }
        progressDialog.setMessage(message);
        // Skipped once the screen is finishing, when its window may be gone. The message is still
        // set above, so it is ready for a later call.
        if (!isFinishing()) {
            progressDialog.show();
        }
    }

    public void dismissLoading() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
