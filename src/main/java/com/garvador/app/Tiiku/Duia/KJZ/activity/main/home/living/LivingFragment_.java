/*
 * Extends LivingFragment with the view handling AndroidAnnotations expects. onCreateView keeps the
 * root view in contentView_, internalFindViewById searches inside that root, and onDestroyView
 * drops it. onCreate makes this fragment's own notifier current while init_ and super.onCreate
 * run, then puts the previous one back, and onViewCreated fires that notifier. init_ registers
 * nothing here, so no view fields are bound. The nested builder creates instances that carry an
 * arguments Bundle.
 */
package com.garvador.app.Tiiku.Duia.KJZ.activity.main.home.living;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvador.app.Tiiku.Duia.ZKSSX.R;

import io.github.bunnyblue.droidfix.AntilazyLoad;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LivingFragment_
    extends LivingFragment
    implements HasViews
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Root view of the current view lifecycle; it is null before onCreateView and again after
     * onDestroyView.
     */
    private View contentView_;

    public LivingFragment_() {
        // Never runs; only references AntilazyLoad
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    public View internalFindViewById(int id) {
        // Outside the view lifecycle, such as a lookup made after onDestroyView, this returns null
        // rather than calling findViewById on a null root.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap puts onViewChangedNotifier_ in place only for init_ and super.onCreate; the
        // notifier that was current before is restored right after.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Inflated only when the superclass returns no view; attachToRoot is false because the
            // fragment manager adds the returned view to the container itself.
            contentView_ = inflater.inflate(R.layout.fragment_living, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
    }

    private void init_(Bundle savedInstanceState) {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static LivingFragmentBuilder builder() {
        return new LivingFragmentBuilder();
    }

    public static class LivingFragmentBuilder
        extends FragmentBuilder<LivingFragmentBuilder, LivingFragment>
    {

        public LivingFragmentBuilder() {
            // Never runs; only references AntilazyLoad
            if (Boolean.FALSE) {
                System.out.println(AntilazyLoad.class);
            }
        }

        @Override
        public LivingFragment build() {
            LivingFragment_ fragment_ = new LivingFragment_();
            // args is the Bundle the FragmentBuilder has collected; it is set on the new instance
            // before the instance is returned.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
