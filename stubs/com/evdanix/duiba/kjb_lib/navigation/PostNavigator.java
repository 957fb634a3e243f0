/*
 * Stand-in for the maker's forum module (kjb_lib), which is not in this build: opening a post
 * opens the forum stand-in's post screen with the post's id.
 */
package com.evdanix.duiba.kjb_lib.navigation;

import android.content.Context;

import com.evdanix.duiba.luntan.topicdetail.view.TopicDetailActivity;

public class PostNavigator {
    /** The flag and numbers after the id are the forum's display options, which the stand-in has no use for. */
    public static void openPostDetail(Context context, long postId, boolean option, int option1, int option2, int option3) {
        TopicDetailActivity.start(context, postId, "");
    }
}
