/* Stand-in for the maker's live-class module: its live list page, a plain page with its title. */
package com.evdanix.zhibo.zhibo;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvador.app.Tiiku.Duia.KJZ.R;

public class ZhiboFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        view.setText(R.string.home_living);
        return view;
    }
}
