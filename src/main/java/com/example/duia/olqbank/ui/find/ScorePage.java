/*
 * Defines the base for a pager page that holds its Context. refresh by default just reruns
 * loadData, so subclasses rebuild the page from scratch each time.
 */
package com.example.duia.olqbank.ui.find;

import android.content.Context;
import android.view.View;

/**
 * A page of a ScorePagerAdapter: getView gives its view, loadData fills it and refresh fills it
 * again.
 */
public abstract class ScorePage {
    protected Context context;

    public ScorePage(Context context) {
        this.context = context;
    }

    public abstract View getView();

    public abstract void loadData();

    public void refresh() {
        loadData();
    }
}
