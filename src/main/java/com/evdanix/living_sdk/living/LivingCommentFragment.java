/*
 * Builds the rating page. The five rating bars report to onRatingChanged, which records each bar's
 * whole-number score. tv_comment shows the saved draft and opens editChatDialog when tapped. The
 * submit listener reads score and tv_comment, and the dialog's dismiss listener writes the text
 * back to tv_comment and to the COMMENT_CONTENT preferences.
 */
package com.evdanix.living_sdk.living;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.evdanix.living_sdk.R;

import java.util.HashMap;
import java.util.Map;

/**
 * The live class's rating: five ratings and a comment, written in a dialog and kept as a draft
 * ("COMMENT_CONTENT") until it is sent.
 */
public class LivingCommentFragment extends Fragment implements RatingBar.OnRatingBarChangeListener {
    /**
     * Keyed by the bar itself, so the map holds at most five entries and rating a bar again
     * replaces its score.
     */
    Map<RatingBar, Integer> score = new HashMap<>();
    RatingBar ratingbar1;
    RatingBar ratingbar2;
    RatingBar ratingbar3;
    RatingBar ratingbar4;
    RatingBar ratingbar5;
    /** The live's type, from the live screen's "type" extra. */
    int type;
    LivingSDKActivity activity;
    TextView tv_comment;
    EditText et_comment;
    Context ctx;
    SharedPreferences sp;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = (LivingSDKActivity) getActivity();
        ctx = activity;
        // A missing extra gives 0.
        type = activity.getIntent().getIntExtra("type", 0);
        sp = ctx.getSharedPreferences("COMMENT_CONTENT", Context.MODE_PRIVATE);
        View view = inflater.inflate(R.layout.living_fragment_comment, container, false);
        ratingbar1 = (RatingBar) view.findViewById(R.id.ratingbar1);
        ratingbar2 = (RatingBar) view.findViewById(R.id.ratingbar2);
        ratingbar3 = (RatingBar) view.findViewById(R.id.ratingbar3);
        ratingbar4 = (RatingBar) view.findViewById(R.id.ratingbar4);
        ratingbar5 = (RatingBar) view.findViewById(R.id.ratingbar5);
        for (RatingBar ratingBar : new RatingBar[]{ratingbar1, ratingbar2, ratingbar3, ratingbar4, ratingbar5}) {
            ratingBar.setOnRatingBarChangeListener(this);
        }
        tv_comment = (TextView) view.findViewById(R.id.tv_comment);
        // Restores the last saved draft, so a comment typed earlier stays until it is sent.
        tv_comment.setText(sp.getString("pagerContent", ""));
        tv_comment.setOnClickListener(new CommentEditListener(this));
        view.findViewById(R.id.btn_submit).setOnClickListener(new CommentSubmitListener(this));
        return view;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // The cast truncates: a rating of 3.5 is stored as 3, and a bar dragged back to 0 still
        // counts as rated.
        score.put(ratingBar, (int) rating);
    }

    /** The dialog where the comment is written; closing it keeps the text as the draft. */
    void editChatDialog() {
        Dialog dialog = new Dialog(ctx);
        dialog.setContentView(R.layout.living_dialog_comment);
        // et_comment is reassigned on every call, so the close and dismiss listeners always act on
        // the newest dialog's field.
        et_comment = (EditText) dialog.findViewById(R.id.et_comment);
        et_comment.setText(tv_comment.getText());
        dialog.findViewById(R.id.tv_close).setOnClickListener(new CommentCloseListener(this, dialog));
        dialog.setOnDismissListener(new CommentDraftDismissListener(this));
        dialog.show();
    }
}
