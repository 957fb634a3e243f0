/*
 * Child-click listener for the collect screen's expandable list that opens the answer screen in
 * collect mode for the second-level exam point that was tapped.
 */
package com.example.duia.olqbank.ui.find;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.example.duia.olqbank.ui.OlqbankAnswerActivity;

/**
 * A second-level exam point opens its collected questions in the answer screen.
 */
public class CollectChildClickListener implements ExpandableListView.OnChildClickListener {
    private OlqbankCollectActivity activity;

    public CollectChildClickListener(OlqbankCollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        activity.startActivity(new Intent(activity.mContext, OlqbankAnswerActivity.class)
                .putExtra("title_type", "collect")
                .putExtra("exampoint_id", activity.secondExampoint.get(groupPosition).get(childPosition).getId()));
        // Returning true marks the click as handled.
        return true;
    }
}
