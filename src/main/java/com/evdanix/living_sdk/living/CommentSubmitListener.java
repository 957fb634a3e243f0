/*
 * Checks that all five rating bars have an entry in the fragment's score map. It then sends the
 * live type, the cached user's id, the live id, the five integer scores and tv_comment's text
 * through pushLiveComment. Each outcome's callback resets the form the same way, and only the
 * toast differs: the server's stateInfo on an exception, and fixed strings on failure or success.
 * When the check fails, a toast names the problem and nothing is sent.
 */
package com.evdanix.living_sdk.living;

import android.view.View;
import android.widget.Toast;

import com.evdanix.living_sdk.R;
import com.evdanix.living_sdk.living.api.ServerApi;
import com.evdanix.living_sdk.living.basemodel.BaseModle;
import com.evdanix.living_sdk.living.cache.LivingCache;
import com.evdanix.living_sdk.living.cache.UserCache;
import com.evdanix.living_sdk.living.http.ApiCallBack;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import io.github.bunnyblue.droidfix.AntilazyLoad;

/**
 * Submits the five ratings together with the comment text.
 */
class CommentSubmitListener
        implements View.OnClickListener {
    final LivingCommentFragment fragment;

    CommentSubmitListener(LivingCommentFragment fragment) {
        this.fragment = fragment;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }
    
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Every rating bar needs a score. A size of at least 5 is not enough on its own, because
        // each bar's entry is also checked for null.
        if ((!fragment.score.isEmpty()) && (fragment.score.size() >= 5) && (fragment.score.get(fragment.ratingbar1) != null) &&
                (fragment.score.get(fragment.ratingbar2) != null) && (fragment.score.get(fragment.ratingbar3) != null) &&
                (fragment.score.get(fragment.ratingbar4) != null) && (fragment.score.get(fragment.ratingbar5) != null)) {
            // The user cache is read at click time, so a user cached after the fragment was
            // created is picked up.
            UserCache userCache = LivingCache.getInstance().getUserCache();
            // With no cached user nothing is sent. If getPacageMsg is non-null the method returns
            // early; otherwise it falls through to the exit.
            if (userCache != null) {
                // The comment comes from tv_comment, which holds the text copied back when the
                // edit dialog closed, not from et_comment.
                new ServerApi().pushLiveComment(fragment.type, userCache.getUserId(), fragment.activity.getLiveId(),
                        fragment.score.get(fragment.ratingbar1),
                        fragment.score.get(fragment.ratingbar2),
                        fragment.score.get(fragment.ratingbar3),
                        fragment.score.get(fragment.ratingbar4),
                        fragment.score.get(fragment.ratingbar5), fragment.tv_comment.getText()
                                .toString(), new ApiCallBack<BaseModle<String>>(fragment.ctx) {
                            // Every outcome resets the bars to 0, clears the scores and the
                            // comment, and erases the saved draft so it is not restored.
                            public void onException(BaseModle modle) {
                                fragment.ratingbar1.setRating(0.0F);
                                fragment.ratingbar2.setRating(0.0F);
                                fragment.ratingbar3.setRating(0.0F);
                                fragment.ratingbar4.setRating(0.0F);
                                fragment.ratingbar5.setRating(0.0F);
                                // clear runs after the five setRating calls, so any entries
                                // recorded for those resets are removed too. The next submit then
                                // shows the none message until bars are rated again.
                                fragment.score.clear();
                                fragment.tv_comment.setText("");
                                // commit writes synchronously, so the cleared draft is stored
                                // before the toast appears.
                                fragment.sp.edit().putString("pagerContent", "").commit();
                                LivingToast.showToast(fragment.ctx, modle.getStateInfo(), Toast.LENGTH_SHORT);
                            }
                            
                            // A failure has no model to read, so its toast uses the living_res_yet
                            // string from resources.
                            public void onFailure() {
                                fragment.ratingbar1.setRating(0.0F);
                                fragment.ratingbar2.setRating(0.0F);
                                fragment.ratingbar3.setRating(0.0F);
                                fragment.ratingbar4.setRating(0.0F);
                                fragment.ratingbar5.setRating(0.0F);
                                fragment.score.clear();
                                fragment.tv_comment.setText("");
                                fragment.sp.edit().putString("pagerContent", "").commit();
                                LivingToast.showToast(fragment.ctx, fragment.getString(R.string.living_res_yet), Toast.LENGTH_SHORT);
                            }
                            
                            // All three callbacks repeat the same reset, so a change to the form's
                            // fields must be made in each of them.
                            public void onSuccess(BaseModle<String> modle) {
                                fragment.ratingbar1.setRating(0.0F);
                                fragment.ratingbar2.setRating(0.0F);
                                fragment.ratingbar3.setRating(0.0F);
                                fragment.ratingbar4.setRating(0.0F);
                                fragment.ratingbar5.setRating(0.0F);
                                fragment.score.clear();
                                fragment.tv_comment.setText("");
                                fragment.sp.edit().putString("pagerContent", "").commit();
                                LivingToast.showToast(fragment.ctx, fragment.getString(R.string.living_res_success), Toast.LENGTH_SHORT);
                            }
                        });
            } else if (fragment.activity.getPacageMsg() != null) {
                // The exit must run before this early return to stay paired with the enter call.
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
        } else {
            // An empty score map gets the "none" message. A partial set gets the "all" message.
            if (fragment.score.isEmpty()) {
                LivingToast.showToast(fragment.ctx, fragment.getString(R.string.living_res_none), Toast.LENGTH_SHORT);
            } else {
                // Example: the user rates three bars, so score has three entries. The size check
                // fails, and because the map is not empty, the all message shows.
                LivingToast.showToast(fragment.ctx, fragment.getString(R.string.living_res_all), Toast.LENGTH_SHORT);
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
