/*
 * Builds on BaseSubjectPop with the pop_subject_display layout and fills its rv_subject grid
 * through the public HomeSubjectAdapter; a tap on a cell reaches the listener given at
 * construction.
 */
package com.garvador.app.Tiiku.Duia.KJZ.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.garvador.app.Tiiku.Duia.KJZ.R;
import com.garvador.app.Tiiku.Duia.KJZ.adapters.HomeSubjectAdapter;
import com.garvador.app.Tiiku.Duia.KJZ.base.BaseSubjectPop;
import com.garvador.app.Tiiku.Duia.KJZ.bean.SubjectVo;

import java.util.List;

/**
 * The home tab's subject popup (for more than three subjects): the subjects in rows of three.
 */
public class SubjectDisplayPop extends BaseSubjectPop {
    public final HomeSubjectAdapter homeSubjectAdapter = new HomeSubjectAdapter();

    public SubjectDisplayPop(Context context, OnItemClickListener listener) {
        super(context, R.layout.pop_subject_display, listener);
        RecyclerView subjects = getContentView().findViewById(R.id.rv_subject);
        subjects.setLayoutManager(new GridLayoutManager(context, 3));
        subjects.setAdapter(homeSubjectAdapter);
        // Adapts the adapter's click callback to the popup's OnItemClickListener, passing the cell
        // view and position and dropping the adapter argument.
        homeSubjectAdapter.setOnItemClickListener((adapter, view, position) -> listener.onItemClick(view, position));
    }

    public void setSubjectList(List<SubjectVo> list) {
        homeSubjectAdapter.setNewData(list);
    }
}
