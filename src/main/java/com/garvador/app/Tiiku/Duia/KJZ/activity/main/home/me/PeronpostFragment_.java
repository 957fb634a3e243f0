/*
 * Extends PeronpostFragment so that loading, iv_nonet, tv_postnodata and recycler_mypost are bound
 * from personpostfragement once the view is created. It also attaches a click listener to
 * tv_postnodata and then calls FillFregement. onCreate registers this fragment on its own notifier
 * while that notifier is current, and onViewCreated fires the notifier into onViewChanged. Lookups
 * go through internalFindViewById over contentView_, and onDestroyView clears the root and the
 * four fields. The nested builder makes instances that carry an arguments Bundle.
 */
package com.garvador.app.Tiiku.Duia.KJZ.activity.main.home.me;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvador.app.Tiiku.Duia.ZKSSX.R;

import io.github.bunnyblue.droidfix.AntilazyLoad;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PeronpostFragment_
    extends PeronpostFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Root from onCreateView; a null value makes internalFindViewById return null, before the view
     * exists and after it is destroyed.
     */
    private View contentView_;

    public PeronpostFragment_() {
        // Never runs; only references AntilazyLoad
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    public View internalFindViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration in init_ goes to whichever notifier is current, so onViewChangedNotifier_
        // is swapped in for init_ and super.onCreate and the previous notifier is then restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Inflated only when the superclass returns null; attachToRoot is false because the
            // fragment manager adds the view.
            contentView_ = inflater.inflate(R.layout.personpostfragement, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // Matches the four fields onViewChanged binds; each new binding needs a null here too.
        loading = null;
        iv_nonet = null;
        tv_postnodata = null;
        recycler_mypost = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super.onViewCreated, so the superclass hook sees the fields before they are
        // rebound.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static PeronpostFragmentBuilder builder() {
        return new PeronpostFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A missing id leaves its field null; a view of a different type throws
        // ClassCastException.
        loading = ((ImageView) hasViews.internalFindViewById(R.id.loading));
        iv_nonet = ((ImageView) hasViews.internalFindViewById(R.id.iv_nonet));
        tv_postnodata = ((TextView) hasViews.internalFindViewById(R.id.tv_postnodata));
        recycler_mypost = ((RecyclerView) hasViews.internalFindViewById(R.id.recycler_mypost));
        // The listener is added only when tv_postnodata was found, and it is given this fragment.
        if (tv_postnodata!= null) {
            tv_postnodata.setOnClickListener(new PostNoDataClickListener(this));
        }
        // Called after all four lookups, so every field is assigned, possibly to null.
        FillFregement();
    }

    public static class PeronpostFragmentBuilder
        extends FragmentBuilder<PeronpostFragmentBuilder, PeronpostFragment>
    {

        public PeronpostFragmentBuilder() {
            // Never runs; only references AntilazyLoad
            if (Boolean.FALSE) {
                System.out.println(AntilazyLoad.class);
            }
        }

        @Override
        public PeronpostFragment build() {
            PeronpostFragment_ fragment_ = new PeronpostFragment_();
            // The collected args are set before the new instance is returned.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
