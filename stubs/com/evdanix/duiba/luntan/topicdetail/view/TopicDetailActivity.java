/*
 * Stand-in for the forum module's post screen (luntan), which is not in this build: a plain
 * screen that opens with the post's id.
 */
package com.evdanix.duiba.luntan.topicdetail.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.garvador.app.Tiiku.Duia.ZKSSX.R;

public class TopicDetailActivity extends Activity {
    public static void start(Context context, long topicId, String from) {
        context.startActivity(new Intent(context, TopicDetailActivity.class).putExtra("topicId", topicId));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText(getString(R.string.forum_topic_title, getIntent().getLongExtra("topicId", 0)));
        setContentView(title);
    }
}
