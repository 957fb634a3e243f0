/*
 * Adapts the unfinished papers for a ListView. The row count comes from userPaper, and each row
 * reads the same position from the parallel lists types, names, finishs and noFinishs. All of
 * those lists must therefore be at least as long as userPaper and in the same order.
 */
package com.example.duia.olqbank.ui.find;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.duia.olqbank.bean.Userpaper;
import com.example.resources.R;

import java.util.List;

/**
 * The unfinished papers: type and name, and how many of the paper's titles were answered.
 */
public class NoFinishPaperAdapter extends BaseAdapter {
    private Context context;
    private List<Userpaper> userPaper;
    private List<String> types;
    private List<String> names;
    private List<Integer> noFinishs;
    private List<Integer> finishs;

    public NoFinishPaperAdapter(Context context, List<Userpaper> userPaper, List<String> types, List<String> names,
                                List<Integer> noFinishs, List<Integer> finishs) {
        this.context = context;
        this.userPaper = userPaper;
        this.types = types;
        this.names = names;
        this.noFinishs = noFinishs;
        this.finishs = finishs;
    }

    @Override
    public int getCount() {
        return userPaper.size();
    }

    @Override
    public Object getItem(int position) {
        return userPaper.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the row position, not a paper id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused and only its name and count texts are reset. The count reads
        // finishs over noFinishs, so 3 and 10 give 3/10.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.olqbank_item_count, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_item_name)).setText(types.get(position) + "  " + names.get(position));
        ((TextView) convertView.findViewById(R.id.tv_item_count)).setText(finishs.get(position) + "/" + noFinishs.get(position));
        return convertView;
    }
}
