/*
 * Stand-in for the maker's bottom tab bar of the home container (home, living, me): a tab click
 * marks the tab and posts new TabBean(n) on EventBus.
 */
package com.garvador.app.Tiiku.Duia.KJZ.activity.main.home;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvador.app.Tiiku.Duia.KJZ.R;
import com.garvador.app.Tiiku.Duia.KJZ.bean.TabBean;

import org.greenrobot.eventbus.EventBus;

public class ThreeTabFragment extends Fragment implements View.OnClickListener {
    private LinearLayout bar;
    private int selected = 1;

    /** The tabs' titles, for the tags 1, 2, 3 ... */
    int[] tabs() {
        return new int[]{R.string.home_home, R.string.home_living, R.string.home_me};
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        bar = new LinearLayout(getContext());
        for (int title : tabs()) {
            TextView tab = new TextView(getContext());
            tab.setText(title);
            tab.setGravity(Gravity.CENTER);
            tab.setOnClickListener(this);
            bar.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        select(selected);
        return bar;
    }

    @Override
    public void onClick(View v) {
        select(bar.indexOfChild(v) + 1);
        EventBus.getDefault().post(new TabBean(selected));
    }

    void select(int tag) {
        selected = tag;
        for (int i = 0; bar != null && i < bar.getChildCount(); i++) {
            ((TextView) bar.getChildAt(i)).setTextColor(i + 1 == tag ? bar.getResources().getColor(R.color.maincolor) : Color.GRAY);
        }
    }

    public void selectHome() {
        select(1);
    }

    public void selectLiving() {
        select(2);
    }

    public void selectMe() {
        select(3);
    }
}
