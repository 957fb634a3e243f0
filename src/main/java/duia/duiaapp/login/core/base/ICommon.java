/*
 * getCreateViewLayoutId supplies the layout resource that BaseActivity inflates; findView and
 * initView then receive that inflated root.
 */
package duia.duiaapp.login.core.base;

import android.os.Bundle;
import android.view.View;

/**
 * The set-up steps of the login module's screens, run by BaseActivity.onCreate in this order.
 */
public interface ICommon {
    int getCreateViewLayoutId();

    void initDataBeforeView();

    void findView(View view, Bundle savedInstanceState);

    void initDataAfterView();

    void initView(View view, Bundle savedInstanceState);

    void initListener();
}
