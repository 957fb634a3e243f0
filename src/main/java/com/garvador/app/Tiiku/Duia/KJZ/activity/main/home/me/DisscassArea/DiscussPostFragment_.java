/*
 * Binds the views of DiscussPostFragment through the AndroidAnnotations view notifier. onCreate
 * registers this instance as a listener on its own notifier, and onCreateView keeps or inflates
 * the discussfragement layout as contentView_. onViewCreated fires the notifier, so onViewChanged
 * looks up four views by id and calls FillFregement. onDestroyView drops the root and the views,
 * and PostFragmentBuilder creates this subclass with the builder's arguments.
 */
package com.garvador.app.Tiiku.Duia.KJZ.activity.main.home.me.DisscassArea;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.garvador.app.Tiiku.Duia.KJZ.view.XListView;
import com.garvador.app.Tiiku.Duia.ZKSSX.R;

import io.github.bunnyblue.droidfix.AntilazyLoad;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Both DiscussPostFragment.newInstance and the builder below create this type.
 */
public final class DiscussPostFragment_ extends DiscussPostFragment
        implements HasViews, OnViewChangedListener {

    /**
     * The root view; it is non-null only between onCreateView and onDestroyView, and
     * internalFindViewById depends on it.
     */
    private View contentView_;

    /**
     * One notifier per fragment, so view-changed calls reach only this instance.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public DiscussPostFragment_() {
        // never runs; only keeps a reference to AntilazyLoad
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters: making this notifier current lets init_ register on it, and restoring the
        // previous notifier afterwards sends later registrations elsewhere back to the notifier
        // that was current before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View internalFindViewById(int id) {
        // Returns null when no view exists, so the casts in onViewChanged would then produce null
        // fields.
        return (contentView_ == null) ? null : contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Keeps the superclass view if there is one; otherwise inflates the layout with
        // attachToRoot false, because the fragment manager adds the view to the container itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.discussfragement, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Clearing the root and each bound view lets the old view tree be released while the
        // fragment lives on, and it is what the null checks in DiscussPostFragment test for.
        super.onDestroyView();
        contentView_ = null;
        myListView = null;
        loading = null;
        rl_postnodata = null;
        rl_nonet = null;
    }

    /**
     * savedInstanceState is not read; the call only registers this fragment with the notifier made
     * current in onCreate.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super, when contentView_ is already set, so the lookups in onViewChanged find
        // the views.
        onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    public static PostFragmentBuilder builder() {
        return new PostFragmentBuilder();
    }

    /**
     * Each id is looked up inside contentView_. FillFregement comes last because it uses
     * myListView and loading.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        myListView = (XListView) hasViews.internalFindViewById(R.id.lv_myprepost);
        loading = (ImageView) hasViews.internalFindViewById(R.id.fragement_loading);
        rl_postnodata = (RelativeLayout) hasViews.internalFindViewById(R.id.rl_postnodata);
        rl_nonet = (RelativeLayout) hasViews.internalFindViewById(R.id.rl_nonet);
        FillFregement();
    }

    /**
     * Declared to return the base class, while build hands back this subclass.
     */
    public static class PostFragmentBuilder extends FragmentBuilder<PostFragmentBuilder, com.garvador.app.Tiiku.Duia.KJZ.activity.main.home.me.DisscassArea.DiscussPostFragment> {

        public PostFragmentBuilder() {
            // never runs; only keeps a reference to AntilazyLoad
            if (Boolean.FALSE) {
                System.out.println(AntilazyLoad.class);
            }
        }

        @Override
        public com.garvador.app.Tiiku.Duia.KJZ.activity.main.home.me.DisscassArea.DiscussPostFragment build() {
            DiscussPostFragment_ fragment_ = new DiscussPostFragment_();
            // args is the Bundle collected by FragmentBuilder and is attached before the fragment
            // is returned.
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
