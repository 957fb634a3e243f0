/* Stand-in for the maker's special-area module: its main page, a plain page with the area's title. */
package com.evdanix.specialarea.view.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvador.app.Tiiku.Duia.KJZ.R;

public class SpecialAreaMainFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        view.setText(R.string.home_special);
        return view;
    }
}
