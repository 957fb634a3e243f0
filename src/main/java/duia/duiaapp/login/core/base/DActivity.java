/*
 * Base activity that prepares the window, event bus and status bar in onCreate, logs through xlog
 * under the subclass tag, and drives an optional ProgressFrameLayout. On creation it registers
 * itself with EventBusHelper and then posts the string "0". Subclasses call initLoadingView with a
 * layout id before setLoadingLayoutState, and can turn off the immersive bar by overriding
 * isImmersionBarEnabled. onDestroy clears the loading layout and unregisters from the bus, so
 * events and loading-state calls after that reach nothing.
 */
package duia.duiaapp.login.core.base;

import android.os.Bundle;
import android.view.Window;

import com.gyf.barlibrary.ImmersionBar;
import com.tencent.mars.xlog.Log;

import duia.duiaapp.login.R;
import duia.duiaapp.login.core.helper.EventBusHelper;
import duia.duiaapp.login.core.view.ProgressFrameLayout;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class DActivity extends BaseActivity implements ICommon, BaseListener.OnViewClickListener {
    public static final int LOADING = 0;
    public static final int SUCCESS = 1;
    public static final int EMPTY = 2;
    public static final int RELOAD = 3;
    public ProgressFrameLayout loading_layout;
    protected ImmersionBar mImmersionBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is added, so both requests run
        // before super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        super.onCreate(savedInstanceState);
        // Registration comes before the post so this activity is already a subscriber when "0" is
        // sent.
        EventBusHelper.register(this);
        EventBusHelper.post("0");
        if (isImmersionBarEnabled())
            initImmersionBar();
    }

    /**
     * 是否可以使用沉浸式,
     * Is immersion bar enabled boolean.
     *
     * @return the boolean
     */
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    /**
     * Init immersion bar.
     */
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        // Status bar is white with dark icons, and content is laid out to fit the system windows.
        mImmersionBar.fitsSystemWindows(true)
                .statusBarDarkFont(true, 0.2f)
                .statusBarColor(R.color.cl_ffffff)
                .keyboardEnable(false)
                .navigationBarEnable(false).init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping the reference turns any later setLoadingLayoutState call into a no-op.
        if (loading_layout != null) {
            loading_layout = null;
        }
        EventBusHelper.unregister(this);
    }

    /**
     * Sticky subscriber, so a string posted before registration is still delivered, and every
     * received string is written to the error log.
     */
    @Subscribe(priority = 0, sticky = true, threadMode = ThreadMode.POSTING)
    public void basegetEvent(String event) {
        logError(event);
    }

    @Override
    protected void logDebug(Object msg) {
        // A null message is logged as an empty string so xlog never gets null, and the same rule
        // holds for every log method below.
        Log.d(this.tag, msg == null ? "" : msg.toString());
    }

    @Override
    protected void logError(Object msg) {
        Log.e(this.tag, msg == null ? "" : msg.toString());
    }

    @Override
    protected void logInfo(Object msg) {
        Log.i(this.tag, msg == null ? "" : msg.toString());
    }

    @Override
    protected void logVerbose(Object msg) {
        Log.v(this.tag, msg == null ? "" : msg.toString());
    }

    @Override
    protected void logWarn(Object msg) {
        Log.w(this.tag, msg == null ? "" : msg.toString());
    }

    /**
     * Non-sticky string subscriber with an empty body, which subclasses can override to react to
     * events posted after they register.
     */
    @Subscribe(priority = 0, sticky = false, threadMode = ThreadMode.POSTING)
    public void onEvent(String event) {

    }

    protected void initLoadingView(int id) {
        loading_layout = (ProgressFrameLayout) FBIA(id);
    }

    /**
     * Only LOADING and SUCCESS change the view; other values, or a layout that is null or was
     * never set, leave the screen as it is.
     */
    protected void setLoadingLayoutState(int state) {
        if (loading_layout != null) {
            switch (state) {
                case LOADING:
                    loading_layout.showLoading();
                    break;
                case SUCCESS:
                    loading_layout.showContent();
                    break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Retained only in source, so the annotation is gone at runtime and checks nothing there.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface LoadingState {

    }

}
