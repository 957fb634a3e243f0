/*
 * Opens a tapped unfinished paper in OlqbankAnswerActivity, passing the paper id and a title_type
 * string derived from the paper's stored type.
 */
package com.example.duia.olqbank.ui.find;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.example.duia.olqbank.db.Paper_Dao;
import com.example.duia.olqbank.ui.OlqbankAnswerActivity;

/**
 * An unfinished paper opens again in the answer screen, on the user's paper left open.
 */
public class NoFinishItemClickListener implements AdapterView.OnItemClickListener {
    private OlqbankNoFinishActivity activity;

    public NoFinishItemClickListener(OlqbankNoFinishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row position indexes activity.paperIDs, so that list must be in the same order as
        // the rows shown.
        int paperId = activity.paperIDs.get(position);
        int type = new Paper_Dao(activity).findBy_id(paperId).getType();
        // Type 2 maps to chapter and 3 to topic; every other type, 1 included, maps to homework.
        activity.startActivity(new Intent(activity.mContext, OlqbankAnswerActivity.class).putExtra("paperid", paperId)
                .putExtra("title_type", type == 2 ? "chapter" : type == 3 ? "topic" : "homework"));
    }
}
