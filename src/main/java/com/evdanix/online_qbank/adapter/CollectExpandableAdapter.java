/*
 * Lists the user's collected questions. The constructor looks up each collect's question text once
 * through Title_Dao and keeps it in texts, in the same order as collects. getView shows that text
 * together with the collect's join time. Rows reuse convertView, so each call sets both text views
 * again.
 */
package com.evdanix.online_qbank.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evdanix.online_qbank.R;
import com.example.duia.olqbank.bean.Title;
import com.example.duia.olqbank.bean.UserTitleCollect;
import com.example.duia.olqbank.db.Title_Dao;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the collected questions (mode "collect"): each question's text and when it was collected.
 */
public class CollectExpandableAdapter extends BaseAdapter {
    private final Context context;
    private final List<UserTitleCollect> collects;
    /** Each collect's question text, read once (the fragment makes a new adapter per load). */
    private final List<String> texts = new ArrayList<>();

    public CollectExpandableAdapter(Context context, List<UserTitleCollect> collects, String mode) {
        this.context = context;
        this.collects = collects;
        // All lookups run in the constructor on the calling thread, one for each collect. A
        // missing question gives an empty text, so texts keeps one entry for each position.
        Title_Dao titles = new Title_Dao(context);
        for (UserTitleCollect collect : collects) {
            Title title = titles.findBy_id(collect.getTitle_id());
            texts.add(title == null ? "" : title.getDes());
        }
    }

    @Override
    public int getCount() {
        return collects.size();
    }

    @Override
    public Object getItem(int position) {
        return collects.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable from one load to the next.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.olqbank_item_count, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_item_name)).setText(texts.get(position));
        ((TextView) convertView.findViewById(R.id.tv_item_count)).setText(collects.get(position).getJoin_time());
        return convertView;
    }
}
