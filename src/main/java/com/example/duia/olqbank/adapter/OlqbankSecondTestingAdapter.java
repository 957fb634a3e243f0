/*
 * Makes one page per Exampoint in the list it was given, and the pager asks for pages by position.
 * Each page is its own key, so the pager can match and remove pages without a separate map. The
 * list is kept, not copied, so getCount follows later changes to it.
 */
package com.example.duia.olqbank.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.duia.olqbank.bean.Exampoint;
import com.example.resources.R;

import java.util.ArrayList;

/**
 * One page per second-level exam point, showing its name.
 */
public class OlqbankSecondTestingAdapter extends PagerAdapter {
    private Context context;
    private ArrayList<Exampoint> exampoints;

    public OlqbankSecondTestingAdapter(Context context, ArrayList<Exampoint> exampoints) {
        this.context = context;
        this.exampoints = exampoints;
    }

    @Override
    public int getCount() {
        return exampoints.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page view itself is returned from instantiateItem, so the key and the view are the
        // same object.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflating against the container but not attaching lets the layout take the container's
        // params. addView then attaches the page once.
        View page = LayoutInflater.from(context).inflate(R.layout.olqbank_item_name, container, false);
        ((TextView) page.findViewById(R.id.tv_item_name)).setText(exampoints.get(position).getName());
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Undoes the addView of instantiateItem for a page the pager no longer keeps.
        container.removeView((View) object);
    }
}
