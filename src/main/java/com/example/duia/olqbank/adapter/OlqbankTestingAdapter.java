/*
 * Gives a list view one row per Exampoint, reusing recycled rows. The list is held by reference,
 * so after the caller changes it, notifyDataSetChanged is needed for the view to show the change.
 */
package com.example.duia.olqbank.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.duia.olqbank.bean.Exampoint;
import com.example.resources.R;

import java.util.ArrayList;

/**
 * The first-level exam points, one name a row.
 */
public class OlqbankTestingAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<Exampoint> exampoints;

    public OlqbankTestingAdapter(Context context, ArrayList<Exampoint> exampoints) {
        this.context = context;
        this.exampoints = exampoints;
    }

    @Override
    public int getCount() {
        return exampoints.size();
    }

    @Override
    public Object getItem(int position) {
        return exampoints.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow the list order, not Exampoint.getId.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row already has the layout, so only the text is set again, and a stale name
        // is always overwritten.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.olqbank_item_name, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_item_name)).setText(exampoints.get(position).getName());
        return convertView;
    }
}
