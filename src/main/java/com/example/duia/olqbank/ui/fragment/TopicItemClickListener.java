/*
 * Routes a tap in the past-paper list by the user's latest attempt at that paper: a handed-in
 * attempt opens its report, and otherwise the answer screen opens.
 */
package com.example.duia.olqbank.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.example.duia.olqbank.bean.Paper;
import com.example.duia.olqbank.bean.Userpaper;
import com.example.duia.olqbank.db.Userpaper_Dao;

/**
 * A past paper the user handed in opens its report; any other opens the answer screen.
 */
public class TopicItemClickListener implements AdapterView.OnItemClickListener {
    private OlqbankTopicFragment fragment;

    public TopicItemClickListener(OlqbankTopicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes fragment.topicList, which must match the rows of the list.
        Paper paper = fragment.topicList.get(position);
        Userpaper userpaper = new Userpaper_Dao(fragment.getActivity()).findLastByPaperId(paper.getId());
        // An end_time of 0, or no attempt at all, sends the user to the answer screen.
        if (userpaper != null && userpaper.getEnd_time() != 0) {
            fragment.jump_OlqbankChapterReportActivity(paper.getId());
        } else {
            fragment.jump_OlqbankAnswerActivity(paper.getId());
        }
    }
}
