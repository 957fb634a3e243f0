/*
 * Binds the views of DiscussStordedPostFragment through the view notifier. onCreate registers this
 * instance on its own notifier, onCreateView keeps or inflates the discussstoredfragement layout,
 * and onViewCreated triggers onViewChanged. onViewChanged finds the list and two status layouts by
 * id, then calls FillFregement. onDestroyView clears the root and those views, and
 * StoredPostFragmentBuilder builds this subclass with its arguments.
 */
package com.garvador.app.Tiiku.Duia.KJZ.activity.main.home.me.DisscassArea;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.garvador.app.Tiiku.Duia.KJZ.view.XListView;
import com.garvador.app.Tiiku.Duia.ZKSSX.R;

import io.github.bunnyblue.droidfix.AntilazyLoad;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Created by DiscussStordedPostFragment.newInstance and by the builder below.
 */
public final class DiscussStordedPostFragment_ extends DiscussStordedPostFragment
        implements HasViews, OnViewChangedListener {

    /**
     * The root view; it is non-null only between onCreateView and onDestroyView.
     */
    private View contentView_;

    /**
     * A notifier owned by this fragment alone.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public DiscussStordedPostFragment_() {
        // never runs; only keeps a reference to AntilazyLoad
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This notifier is current only while init_ registers on it, and the previous notifier is
        // put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View internalFindViewById(int id) {
        // Returns null when no view exists, so the lookups then set null fields.
        return (contentView_ == null) ? null : contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Keeps the superclass view if there is one; otherwise inflates the layout without
        // attaching it, which the fragment manager does.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.discussstoredfragement, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Drops the destroyed view tree; onLoad and showLoading in the superclass must not run
        // after this.
        super.onDestroyView();
        contentView_ = null;
        myListView = null;
        rl_postnodata_store = null;
        rl_nonet_store = null;
    }

    /**
     * Only registers this instance; the saved state is not used.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fired after super, once contentView_ is set, so the id lookups succeed.
        onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    public static StoredPostFragmentBuilder builder() {
        return new StoredPostFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each id is looked up inside contentView_; FillFregement runs only after all three are
        // set.
        myListView = (XListView) hasViews.internalFindViewById(R.id.lv_myprepost);
        rl_postnodata_store = (RelativeLayout) hasViews.internalFindViewById(R.id.rl_postnodata_store);
        rl_nonet_store = (RelativeLayout) hasViews.internalFindViewById(R.id.rl_nonet_store);
        FillFregement();
    }

    /**
     * Declared to return the base class, while build returns this subclass.
     */
    public static class StoredPostFragmentBuilder extends FragmentBuilder<StoredPostFragmentBuilder, com.garvador.app.Tiiku.Duia.KJZ.activity.main.home.me.DisscassArea.DiscussStordedPostFragment> {

        public StoredPostFragmentBuilder() {
            // never runs; only keeps a reference to AntilazyLoad
            if (Boolean.FALSE) {
                System.out.println(AntilazyLoad.class);
            }
        }

        @Override
        public com.garvador.app.Tiiku.Duia.KJZ.activity.main.home.me.DisscassArea.DiscussStordedPostFragment build() {
            DiscussStordedPostFragment_ fragment_ = new DiscussStordedPostFragment_();
            // Attaches the builder's argument Bundle before the fragment is returned.
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
