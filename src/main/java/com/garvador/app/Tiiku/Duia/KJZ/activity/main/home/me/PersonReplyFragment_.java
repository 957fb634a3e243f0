/*
 * Extends PersonReplyFragment so that loading, iv_nonet_reply, recycler_reply and
 * tv_replynodata_reply are bound from personreplyfragement once the view is created, and then
 * FillFregement is called. onCreate registers this fragment on its own notifier while that
 * notifier is current, and onViewCreated fires the notifier into onViewChanged. Lookups use
 * internalFindViewById over contentView_, and onDestroyView clears the root and the four fields.
 * The nested builder makes instances that carry an arguments Bundle.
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

public final class PersonReplyFragment_
    extends PersonReplyFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Root from onCreateView; internalFindViewById returns null while it is null.
     */
    private View contentView_;

    public PersonReplyFragment_() {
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
        // onViewChangedNotifier_ is current only while init_ and super.onCreate run, so the
        // listener init_ registers goes to it; the previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Inflated with attachToRoot false only when the superclass supplies no view.
            contentView_ = inflater.inflate(R.layout.personreplyfragement, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // The same four fields onViewChanged binds; any new binding needs a matching null here.
        loading = null;
        iv_nonet_reply = null;
        recycler_reply = null;
        tv_replynodata_reply = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires after super.onViewCreated, so the superclass hook runs before the fields are
        // bound.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static PersonReplyFragmentBuilder builder() {
        return new PersonReplyFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // An id absent from the layout leaves its field null; a view of another type throws
        // ClassCastException.
        loading = ((ImageView) hasViews.internalFindViewById(R.id.loading));
        iv_nonet_reply = ((ImageView) hasViews.internalFindViewById(R.id.iv_nonet_reply));
        recycler_reply = ((RecyclerView) hasViews.internalFindViewById(R.id.recycler_reply));
        tv_replynodata_reply = ((TextView) hasViews.internalFindViewById(R.id.tv_replynodata_reply));
        // No click listener is attached in this class; FillFregement runs right after the four
        // lookups, with any missing view left null.
        FillFregement();
    }

    public static class PersonReplyFragmentBuilder
        extends FragmentBuilder<PersonReplyFragmentBuilder, PersonReplyFragment>
    {

        public PersonReplyFragmentBuilder() {
            // Never runs; only references AntilazyLoad
            if (Boolean.FALSE) {
                System.out.println(AntilazyLoad.class);
            }
        }

        @Override
        public PersonReplyFragment build() {
            PersonReplyFragment_ fragment_ = new PersonReplyFragment_();
            // The builder's args are set on the instance before it is returned.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
