/*
 * List adapter for a wrong-question page that shows each name next to its count of wrong
 * questions. It reads two parallel string lists by position and keeps them by reference, so
 * changes show after notifyDataSetChanged.
 */
package com.example.duia.olqbank.ui.find;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.resources.R;

import java.util.List;

/**
 * The rows of a wrong-question page: a name and its number of wrong questions.
 */
public class ErrorAdapter extends BaseAdapter {
    private Context context;
    /**
     * names sets the row count; wrongs needs at least as many entries, or getView fails on the
     * last rows.
     */
    private List<String> names;
    private List<String> wrongs;

    public ErrorAdapter(Context context, List<String> names, List<String> wrongs) {
        this.context = context;
        this.names = names;
        this.wrongs = wrongs;
    }

    @Override
    public int getCount() {
        return names.size();
    }

    @Override
    public Object getItem(int position) {
        // The item is only the name; the count is read from wrongs at the same position.
        return names.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated only when no view is offered for reuse; both texts are set on every call,
            // so a reused row shows no old values.
            convertView = LayoutInflater.from(context).inflate(R.layout.olqbank_item_count, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_item_name)).setText(names.get(position));
        ((TextView) convertView.findViewById(R.id.tv_item_count)).setText(wrongs.get(position));
        return convertView;
    }
}
