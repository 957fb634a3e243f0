/*
 * Feeds a ListView with the rows of the user's forum posts. It reads straight from the caller's
 * list, so the caller must call notifyDataSetChanged after changing it. The static bind fills any
 * inflated item_person_post row, so other code can reuse the same row layout.
 */
package com.garvador.app.Tiiku.Duia.KJZ.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garvador.app.Tiiku.Duia.KJZ.bean.PersonPostBean;
import com.garvador.app.Tiiku.Duia.ZKSSX.R;

import java.util.List;

/**
 * The rows of the user's forum lists. The list is the caller's, changed in place.
 */
public class PersonPostAdapter extends BaseAdapter {
    private final Context context;
    private final List<PersonPostBean> list;

    public PersonPostAdapter(Context context, List<PersonPostBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public PersonPostBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The post's own id is the row id, so a row keeps its id when rows before it are added or
        // removed.
        return list.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled convertView is reused when the list offers one; only new rows are inflated.
        // Inflating against parent without attaching gives the row the parent's layout params.
        View row = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.item_person_post, parent, false);
        bind(row, list.get(position));
        return row;
    }

    /** Shows bean in a row of R.layout.item_person_post. */
    public static void bind(View row, PersonPostBean bean) {
        ((TextView) row.findViewById(R.id.tv_post_title)).setText(bean.getTitle());
        ((TextView) row.findViewById(R.id.tv_post_content)).setText(bean.getContent());
        ((TextView) row.findViewById(R.id.tv_post_time)).setText(bean.getCreateTime());
    }
}
