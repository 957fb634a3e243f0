/*
 * Wraps SlindingMenuFragment to bind its side-menu views and click handlers through the
 * AndroidAnnotations view-change API. During onCreate, this fragment's notifier is made the
 * current one so that init_ registers the fragment as its listener, and then the previous notifier
 * is put back. onCreateView keeps the root view and inflates fragment_slindingmenu only when the
 * superclass returns none. onViewCreated fires the notifier, and onViewChanged looks up twelve
 * views, wires click listeners onto the eleven text views and calls initView. onDestroyView clears
 * the root and every bound view field, and the nested builder creates instances that carry
 * arguments.
 */
package com.garvador.app.Tiiku.Duia.KJZ.activity.main.home.slindingmenu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvador.app.Tiiku.Duia.ZKSSX.R;

import io.github.bunnyblue.droidfix.AntilazyLoad;

public final class SlindingMenuFragment_
    extends SlindingMenuFragment
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{

    /**
     * Root view from onCreateView that internalFindViewById searches; it is null before the view
     * is created and after onDestroyView.
     */
    private View contentView_;
    /**
     * Per-instance notifier: listeners are registered on it in onCreate and notified in
     * onViewCreated.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier onViewChangedNotifier_ = new org.androidannotations.api.view.OnViewChangedNotifier();

    public SlindingMenuFragment_() {
        // Boolean.FALSE unboxes to false, so the println never runs and the branch only places a
        // reference to AntilazyLoad in the constructor.
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier installs this fragment's notifier as the current static one and returns
        // the one it replaced, so the registration in init_ lands here.
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Putting the previous notifier back keeps registrations made later by other objects off
        // this fragment's notifier.
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View internalFindViewById(int id) {
        // Returns null before onCreateView or after onDestroyView, so every lookup in
        // onViewChanged would give null and the null checks there would skip all listener wiring.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view supplied by the superclass wins; attachToRoot is false because the fragment
        // framework adds the returned view to the container itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_slindingmenu, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Clearing the fields drops references to the destroyed hierarchy; the next onCreateView
        // and onViewCreated pair binds them again.
        super.onDestroyView();
        contentView_ = null;
        tv_slindingmenu_cache = null;
        tv_slindingmenu_setting = null;
        tv_slindingmenu_kjb = null;
        tv_slindingmenu_duia = null;
        tv_slindingmenu_about = null;
        tv_slindingmenu_res = null;
        tv_slindingmenu_more = null;
        tv_slindingmenu_wx = null;
        tv_slindingmenu_zan = null;
        tv_sku1 = null;
        tv_sku2 = null;
        rl_sku = null;
    }

    private void init_(Bundle savedInstanceState) {
        // Registers on whichever notifier is current, which is onViewChangedNotifier_ because
        // onCreate calls this between the two replaceNotifier calls.
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the superclass hook, then calls onViewChanged with this fragment as the
        // HasViews source.
        onViewChangedNotifier_.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    /**
     * Each call returns a new builder whose build() creates the fragment with the collected
     * arguments.
     */
    public static SlindingMenuFragment_.SlindingMenuFragmentBuilder_ builder() {
        return new SlindingMenuFragment_.SlindingMenuFragmentBuilder_();
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        // A missing id yields null, and casting null succeeds, so a field can stay null without an
        // exception.
        tv_slindingmenu_cache = ((TextView) hasViews.internalFindViewById(R.id.tv_slindingmenu_cache));
        tv_slindingmenu_setting = ((TextView) hasViews.internalFindViewById(R.id.tv_slindingmenu_setting));
        tv_slindingmenu_kjb = ((TextView) hasViews.internalFindViewById(R.id.tv_slindingmenu_kjb));
        tv_slindingmenu_duia = ((TextView) hasViews.internalFindViewById(R.id.tv_slindingmenu_duia));
        tv_slindingmenu_about = ((TextView) hasViews.internalFindViewById(R.id.tv_slindingmenu_about));
        tv_slindingmenu_res = ((TextView) hasViews.internalFindViewById(R.id.tv_slindingmenu_res));
        tv_slindingmenu_more = ((TextView) hasViews.internalFindViewById(R.id.tv_slindingmenu_more));
        tv_slindingmenu_wx = ((TextView) hasViews.internalFindViewById(R.id.tv_slindingmenu_wx));
        tv_slindingmenu_zan = ((TextView) hasViews.internalFindViewById(R.id.tv_slindingmenu_zan));
        tv_sku1 = ((TextView) hasViews.internalFindViewById(R.id.tv_sku1));
        tv_sku2 = ((TextView) hasViews.internalFindViewById(R.id.tv_sku2));
        rl_sku = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_sku));
        {
            // Each listener receives this fragment and is attached only when its view was found.
            if (tv_slindingmenu_cache!= null) {
                tv_slindingmenu_cache.setOnClickListener(new CacheClickListener(this));
            }
        }
        {
            if (tv_slindingmenu_setting!= null) {
                tv_slindingmenu_setting.setOnClickListener(new SettingClickListener(this));
            }
        }
        {
            if (tv_slindingmenu_kjb!= null) {
                tv_slindingmenu_kjb.setOnClickListener(new KjbClickListener(this));
            }
        }
        {
            if (tv_slindingmenu_duia!= null) {
                tv_slindingmenu_duia.setOnClickListener(new DuiaClickListener(this));
            }
        }
        {
            if (tv_slindingmenu_about!= null) {
                tv_slindingmenu_about.setOnClickListener(new AboutClickListener(this));
            }
        }
        {
            if (tv_slindingmenu_res!= null) {
                tv_slindingmenu_res.setOnClickListener(new ResClickListener(this));
            }
        }
        {
            if (tv_slindingmenu_more!= null) {
                tv_slindingmenu_more.setOnClickListener(new MoreClickListener(this));
            }
        }
        {
            if (tv_slindingmenu_wx!= null) {
                tv_slindingmenu_wx.setOnClickListener(new WxClickListener(this));
            }
        }
        {
            if (tv_slindingmenu_zan!= null) {
                tv_slindingmenu_zan.setOnClickListener(new ZanClickListener(this));
            }
        }
        {
            if (tv_sku1!= null) {
                tv_sku1.setOnClickListener(new Sku1ClickListener(this));
            }
        }
        {
            if (tv_sku2!= null) {
                tv_sku2.setOnClickListener(new Sku2ClickListener(this));
            }
        }
        // Called last so that initView sees every field bound and every listener in place.
        initView();
    }

    public static class SlindingMenuFragmentBuilder_
        extends org.androidannotations.api.builder.FragmentBuilder<SlindingMenuFragment_.SlindingMenuFragmentBuilder_, SlindingMenuFragment>
    {

        public SlindingMenuFragmentBuilder_() {
            if (Boolean.FALSE) {
                System.out.println(AntilazyLoad.class);
            }
        }

        @Override
        public SlindingMenuFragment build() {
            // The arguments are set before the fragment is returned, so they are available once it
            // is attached.
            SlindingMenuFragment_ fragment_ = new SlindingMenuFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
