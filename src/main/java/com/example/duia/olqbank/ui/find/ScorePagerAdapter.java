/*
 * Adapts a list of ScorePage objects to a ViewPager, using each page's own view both as its page
 * and as its key object.
 */
package com.example.duia.olqbank.ui.find;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import io.github.bunnyblue.droidfix.AntilazyLoad;

import java.util.List;

public class ScorePagerAdapter extends PagerAdapter {
    public ScorePagerAdapter(List<ScorePage>  lists) {
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        this.lists = lists;
    }

    private List<ScorePage> lists;

    @Override
    public int getCount() {
        return lists.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(lists.get(position).getView());
        return lists.get(position).getView();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(lists.get(position).getView());
    }

}
