/*
 * Calls the ICommon hooks in a fixed order around setContentView: data before inflation, then view
 * lookup, data after views, view set-up and listeners last.
 */
package duia.duiaapp.login.core.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * The login module's base screen: onCreate shows the layout of getCreateViewLayoutId and runs the
 * ICommon steps. Subclasses log under tag, the screen's class name.
 */
public abstract class BaseActivity extends AppCompatActivity implements ICommon {
    protected String tag = getClass().getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the layout exists, so implementations must not touch views here.
        initDataBeforeView();
        View view = getLayoutInflater().inflate(getCreateViewLayoutId(), null);
        setContentView(view);
        // findView receives the inflated root, so lookups can finish before initView relies on
        // them.
        findView(view, savedInstanceState);
        initDataAfterView();
        initView(view, savedInstanceState);
        initListener();
    }

    /**
     * FBIA is findViewById on this activity.
     */
    public View FBIA(int id) {
        return findViewById(id);
    }

    /**
     * Subclasses supply the logging; tag holds the screen's simple class name for it.
     */
    protected abstract void logDebug(Object msg);

    protected abstract void logError(Object msg);

    protected abstract void logInfo(Object msg);

    protected abstract void logVerbose(Object msg);

    protected abstract void logWarn(Object msg);
}
