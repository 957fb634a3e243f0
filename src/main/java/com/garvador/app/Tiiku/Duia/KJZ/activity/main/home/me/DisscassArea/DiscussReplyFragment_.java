/*
 * Binds the views of DiscussReplyFragment in the same way. onCreate registers this instance on its
 * own notifier, onCreateView keeps or inflates the discussreplyfragement layout, and onViewCreated
 * triggers onViewChanged. onViewChanged finds the list and two reply layouts by id and then calls
 * FillFregement. onDestroyView clears the root and those views, and ReplyFragmentBuilder builds
 * this subclass with its arguments.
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
 * The builder below creates this type, which is the one whose views get bound.
 */
public final class DiscussReplyFragment_ extends DiscussReplyFragment
        implements HasViews, OnViewChangedListener {

    /**
     * The root view; it is non-null only between onCreateView and onDestroyView.
     */
    private View contentView_;

    /**
     * A notifier owned by this fragment alone.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public DiscussReplyFragment_() {
        // never runs; only keeps a reference to AntilazyLoad
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this notifier current only while init_ registers on it, then restores whatever
        // notifier was current before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View internalFindViewById(int id) {
        // Returns null when no view exists, leaving the looked-up fields null.
        return (contentView_ == null) ? null : contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Falls back to inflating the reply layout, without attaching it, when the superclass
        // returns no view.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.discussreplyfragement, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Drops references to the destroyed view tree so the fragment does not keep it alive.
        super.onDestroyView();
        contentView_ = null;
        myListView = null;
        rl_postnodata_reply = null;
        rl_nonet_reply = null;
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

    public static ReplyFragmentBuilder builder() {
        return new ReplyFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The list uses the same lv_myprepost id as the other discussion layouts; FillFregement is
        // called only after all three lookups.
        myListView = (XListView) hasViews.internalFindViewById(R.id.lv_myprepost);
        rl_postnodata_reply = (RelativeLayout) hasViews.internalFindViewById(R.id.rl_postnodata_reply);
        rl_nonet_reply = (RelativeLayout) hasViews.internalFindViewById(R.id.rl_nonet_reply);
        FillFregement();
    }

    /**
     * Declared to return DiscussReplyFragment, while build returns this subclass.
     */
    public static class ReplyFragmentBuilder extends FragmentBuilder<ReplyFragmentBuilder, com.garvador.app.Tiiku.Duia.KJZ.activity.main.home.me.DisscassArea.DiscussReplyFragment> {

        public ReplyFragmentBuilder() {
            // never runs; only keeps a reference to AntilazyLoad
            if (Boolean.FALSE) {
                System.out.println(AntilazyLoad.class);
            }
        }

        @Override
        public com.garvador.app.Tiiku.Duia.KJZ.activity.main.home.me.DisscassArea.DiscussReplyFragment build() {
            DiscussReplyFragment_ fragment_ = new DiscussReplyFragment_();
            // Attaches the builder's argument Bundle before the fragment is returned.
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
