/*
 * Extends PeronStordedPostFragment so that loading, tv_nodata_stored, iv_nonet_stored and
 * recycler_stored are bound from personstoredfragement once the view is created. It also attaches
 * a click listener to tv_nodata_stored and then calls FillFregement. onCreate registers this
 * fragment on its own notifier while that notifier is current, and onViewCreated fires the
 * notifier into onViewChanged. Lookups use internalFindViewById over contentView_, and
 * onDestroyView clears the root and the four fields. The nested builder makes instances that carry
 * an arguments Bundle.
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

public final class PeronStordedPostFragment_
    extends PeronStordedPostFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Root from onCreateView; while it is null, internalFindViewById returns null.
     */
    private View contentView_;

    public PeronStordedPostFragment_() {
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
        // onViewChangedNotifier_ is current only during init_ and super.onCreate, so the
        // registration in init_ lands on it; the previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Fallback inflation with attachToRoot false, used only when the superclass returns no
            // view; the fragment manager attaches the returned view itself.
            contentView_ = inflater.inflate(R.layout.personstoredfragement, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // These are the same four fields onViewChanged binds; a new binding there needs a matching
        // null here.
        loading = null;
        tv_nodata_stored = null;
        iv_nonet_stored = null;
        recycler_stored = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires after super.onViewCreated, so the four fields are bound only once the superclass
        // hook has run.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static PeronStordedPostFragmentBuilder builder() {
        return new PeronStordedPostFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // An id missing from the layout leaves its field null; a view of another type throws
        // ClassCastException at the cast.
        loading = ((ImageView) hasViews.internalFindViewById(R.id.loading));
        tv_nodata_stored = ((TextView) hasViews.internalFindViewById(R.id.tv_nodata_stored));
        iv_nonet_stored = ((ImageView) hasViews.internalFindViewById(R.id.iv_nonet_stored));
        recycler_stored = ((RecyclerView) hasViews.internalFindViewById(R.id.recycler_stored));
        // The listener is attached only if the view was found, and it is given this fragment.
        if (tv_nodata_stored!= null) {
            tv_nodata_stored.setOnClickListener(new StoredPostNoDataClickListener(this));
        }
        // Called after all four fields are assigned; any of them may be null.
        FillFregement();
    }

    public static class PeronStordedPostFragmentBuilder
        extends FragmentBuilder<PeronStordedPostFragmentBuilder, PeronStordedPostFragment>
    {

        public PeronStordedPostFragmentBuilder() {
            // Never runs; only references AntilazyLoad
            if (Boolean.FALSE) {
                System.out.println(AntilazyLoad.class);
            }
        }

        @Override
        public PeronStordedPostFragment build() {
            PeronStordedPostFragment_ fragment_ = new PeronStordedPostFragment_();
            // Arguments go onto the new instance before it is returned.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
