/*
 * Opens the answer screen for the paper that holds a tapped collected question.
 */
package com.evdanix.online_qbank.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.example.duia.olqbank.bean.Title;
import com.example.duia.olqbank.db.Title_Dao;
import com.example.duia.olqbank.ui.OlqbankAnswerActivity;

/**
 * A collected question: opens its paper on the answer screen.
 */
public class CollectItemClickListener implements AdapterView.OnItemClickListener {
    private final Online_CollcetpaperFragment fragment;

    public CollectItemClickListener(Online_CollcetpaperFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Maps the row position to its record in the fragment's collect_titlelist, then loads the
        // full question by its title id to get its paper id; the list order must match the order
        // of the rows shown.
        Title title = new Title_Dao(fragment.getActivity()).findBy_id(fragment.collect_titlelist.get(position).getTitle_id());
        // The fragment's collect_source goes along as title_type, next to the paper id.
        fragment.startActivity(new Intent(fragment.getActivity(), OlqbankAnswerActivity.class)
                .putExtra("paperid", title.getPaper_id()).putExtra("title_type", fragment.collect_source));
    }
}
