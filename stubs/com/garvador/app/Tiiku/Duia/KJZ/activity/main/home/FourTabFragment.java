/*
 * Stand-in for the maker's bottom tab bar of the home container with the special area (home,
 * living, me, special): a tab click marks the tab and posts new TabBean(n) on EventBus.
 */
package com.garvador.app.Tiiku.Duia.KJZ.activity.main.home;

import android.view.ViewGroup;
import android.widget.TextView;

import com.garvador.app.Tiiku.Duia.KJZ.R;
import com.ssx.library.bean.UserAreaBean;
import com.ssx.library.utils.UserAreaHelper;

public class FourTabFragment extends ThreeTabFragment {
    @Override
    int[] tabs() {
        return new int[]{R.string.home_home, R.string.home_living, R.string.home_me, R.string.home_special};
    }

    public void selectSpecial() {
        select(4);
    }

    /** Titles the special tab with the user's area of the current SKU, once it is known. */
    public void setSpecialText() {
        UserAreaBean.SkuArea area = UserAreaHelper.getArea(getContext());
        if (getView() != null && area != null && area.getName() != null) {
            ((TextView) ((ViewGroup) getView()).getChildAt(3)).setText(area.getName());
        }
    }
}
