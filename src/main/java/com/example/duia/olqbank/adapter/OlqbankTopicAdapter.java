/*
 * Shows one Paper name per cell, reusing recycled cells. Only getCount checks for a null list, and
 * it returns 0 then, so the view never calls getItem or getView in that case.
 */
package com.example.duia.olqbank.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.duia.olqbank.bean.Paper;
import com.example.resources.R;

import java.util.ArrayList;

/**
 * The past papers, one name a cell; a null list shows none.
 */
public class OlqbankTopicAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<Paper> papers;

    public OlqbankTopicAdapter(Context context, ArrayList<Paper> papers) {
        this.context = context;
        this.papers = papers;
    }

    @Override
    public int getCount() {
        return papers == null ? 0 : papers.size();
    }

    @Override
    public Object getItem(int position) {
        return papers.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change when the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh view is inflated only when none is recycled, and the name is set in both cases.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.olqbank_item_name, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_item_name)).setText(papers.get(position).getName());
        return convertView;
    }
}
