/*
 * Extends MeFragment so that, once its view exists, its view fields are looked up by id, click
 * listeners are attached, and then FillViews is called. onCreate registers this fragment on its
 * own OnViewChangedNotifier while that notifier is the current one. onViewCreated fires the
 * notifier, which calls onViewChanged with this fragment as the HasViews source. Every lookup goes
 * through findViewById, which searches only contentView_, the root kept by onCreateView.
 * onDestroyView clears that root and every bound field, and the nested builder produces instances
 * that carry an arguments Bundle.
 */
package com.garvador.app.Tiiku.Duia.KJZ.activity.main.home.me;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvador.app.Tiiku.Duia.KJZ.view.CircleImageView;
import com.garvador.app.Tiiku.Duia.KJZ.view.WrapContentViewPager;
import com.garvador.app.Tiiku.Duia.ZKSSX.R;

import io.github.bunnyblue.droidfix.AntilazyLoad;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MeFragment_
    extends MeFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier that holds the listener init_ registers during onCreate and is fired
     * from onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Root returned from onCreateView; while it is null, findViewById returns null, so lookups
     * made outside the view lifecycle find nothing.
     */
    private View contentView_;

    public MeFragment_() {
        // Never runs; only references AntilazyLoad
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    /**
     * Searches only within this fragment's own root, so ids that are not in its layout are not
     * found; before onCreateView or after onDestroyView the result is null.
     */
    @Override
    public View findViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters: registerOnViewChangedListener attaches to whichever notifier is current,
        // so onViewChangedNotifier_ must be current while init_ runs, and the previous notifier is
        // restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the superclass is used as is; fragment_me is inflated only when the
        // superclass returns null.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_me, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Each field that onViewChanged binds is nulled here, so no views are held between
        // onDestroyView and the next onCreateView; any field added to onViewChanged needs a
        // matching line here.
        contentView_ = null;
        person_img = null;
        rltv = null;
        mTvName = null;
        mTvDesc = null;
        mImageRight = null;
        going = null;
        learned_classes_num = null;
        right_subject_num = null;
        knowledge_num = null;
        tv_monday = null;
        tv_tuesday = null;
        tv_wendsday = null;
        tv_thirdsday = null;
        tv_firyday = null;
        tv_saturday = null;
        tv_sunday = null;
        tv_mypost = null;
        tv_myreply = null;
        tv_storedpost = null;
        up_alllook = null;
        rl_lookall = null;
        reply_reddot = null;
        rl_learnfirst_zq = null;
        rl_learsecond_zq = null;
        ll_learn_kj = null;
        ll_learn_zq = null;
        mViewPage = null;
        ll_line = null;
    }

    private void init_(Bundle savedInstanceState) {
        // Adds this fragment to the notifier that onCreate has just made current, which is
        // onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Called after super.onViewCreated, so the superclass's onViewCreated runs before
        // onViewChanged binds any field.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static MeFragmentBuilder builder() {
        return new MeFragmentBuilder();
    }

    /**
     * Runs once for each onViewCreated call, through the notifier; hasViews is this fragment, so
     * every lookup searches contentView_.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each cast assumes the view with that id has the cast type; a view of another type throws
        // ClassCastException, while an id that is absent from the layout leaves the field null.
        person_img = ((CircleImageView) hasViews.findViewById(R.id.person_img));
        // Field names and ids differ in places: rltv is bound from rl_log, mTvName from click_log,
        // mTvDesc from center_desc, mImageRight from to_log and mViewPage from pager.
        rltv = ((RelativeLayout) hasViews.findViewById(R.id.rl_log));
        mTvName = ((TextView) hasViews.findViewById(R.id.click_log));
        mTvDesc = ((TextView) hasViews.findViewById(R.id.center_desc));
        mImageRight = ((ImageView) hasViews.findViewById(R.id.to_log));
        going = ((LinearLayout) hasViews.findViewById(R.id.going));
        learned_classes_num = ((TextView) hasViews.findViewById(R.id.learned_classes_num));
        right_subject_num = ((TextView) hasViews.findViewById(R.id.right_subject_num));
        knowledge_num = ((TextView) hasViews.findViewById(R.id.knowledge_num));
        tv_monday = ((TextView) hasViews.findViewById(R.id.tv_monday));
        tv_tuesday = ((TextView) hasViews.findViewById(R.id.tv_tuesday));
        tv_wendsday = ((TextView) hasViews.findViewById(R.id.tv_wendsday));
        tv_thirdsday = ((TextView) hasViews.findViewById(R.id.tv_thirdsday));
        tv_firyday = ((TextView) hasViews.findViewById(R.id.tv_firyday));
        tv_saturday = ((TextView) hasViews.findViewById(R.id.tv_saturday));
        tv_sunday = ((TextView) hasViews.findViewById(R.id.tv_sunday));
        tv_mypost = ((TextView) hasViews.findViewById(R.id.tv_mypost));
        tv_myreply = ((TextView) hasViews.findViewById(R.id.tv_myreply));
        tv_storedpost = ((TextView) hasViews.findViewById(R.id.tv_storedpost));
        up_alllook = ((LinearLayout) hasViews.findViewById(R.id.up_alllook));
        rl_lookall = ((RelativeLayout) hasViews.findViewById(R.id.rl_lookall));
        reply_reddot = ((ImageView) hasViews.findViewById(R.id.reply_reddot));
        rl_learnfirst_zq = ((RelativeLayout) hasViews.findViewById(R.id.rl_learnfirst_zq));
        rl_learsecond_zq = ((RelativeLayout) hasViews.findViewById(R.id.rl_learsecond_zq));
        ll_learn_kj = ((LinearLayout) hasViews.findViewById(R.id.ll_learn_kj));
        ll_learn_zq = ((LinearLayout) hasViews.findViewById(R.id.ll_learn_zq));
        mViewPage = ((WrapContentViewPager) hasViews.findViewById(R.id.pager));
        ll_line = ((LinearLayout) hasViews.findViewById(R.id.ll_line));
        {
            // These twelve views are kept only as locals; they get click listeners below but no
            // field, so onDestroyView has nothing to clear for them.
            View view = hasViews.findViewById(R.id.rl_offline);
            View view2 = hasViews.findViewById(R.id.rl_setting);
            View view3 = hasViews.findViewById(R.id.rl_myreply);
            View view4 = hasViews.findViewById(R.id.rl_learnfirst);
            View view5 = hasViews.findViewById(R.id.rl_learsecond);
            View view6 = hasViews.findViewById(R.id.rl_learnthird);
            View view7 = hasViews.findViewById(R.id.rl_learnforth);
            View view8 = hasViews.findViewById(R.id.rl_notify);
            View view9 = hasViews.findViewById(R.id.rl_weixin);
            View view10 = hasViews.findViewById(R.id.rl_good_price);
            View view11 = hasViews.findViewById(R.id.rl_feedback);
            View view12 = hasViews.findViewById(R.id.rl_about);
            // Each listener is attached only when its view was found, so a layout that lacks one
            // of these ids skips that listener instead of throwing; every listener is given this
            // fragment.
            if (rltv!= null) {
                rltv.setOnClickListener(new MeLogClickListener(this));
            }
            if (view!= null) {
                view.setOnClickListener(new MeOfflineClickListener(this));
            }
            if (view2 != null) {
                view2.setOnClickListener(new MeSettingClickListener(this));
            }
            if (tv_mypost!= null) {
                tv_mypost.setOnClickListener(new MeMyPostClickListener(this));
            }
            if (person_img!= null) {
                person_img.setOnClickListener(new MePersonImgClickListener(this));
            }
            if (mImageRight!= null) {
                mImageRight.setOnClickListener(new MeToLogClickListener(this));
            }
            if (view3 != null) {
                view3.setOnClickListener(new MeMyReplyClickListener(this));
            }
            if (tv_storedpost!= null) {
                tv_storedpost.setOnClickListener(new MeStoredPostClickListener(this));
            }
            if (rl_lookall!= null) {
                rl_lookall.setOnClickListener(new MeLookAllClickListener(this));
            }
            if (view4 != null) {
                view4.setOnClickListener(new MeLearnFirstClickListener(this));
            }
            if (view5 != null) {
                view5.setOnClickListener(new MeLearnSecondClickListener(this));
            }
            if (view6 != null) {
                view6 .setOnClickListener(new MeLearnThirdClickListener(this));
            }
            if (view7 != null) {
                view7 .setOnClickListener(new MeLearnFourthClickListener(this));
            }
            if (view8 != null) {
                view8 .setOnClickListener(new MeNotifyClickListener(this));
            }
            if (view9 != null) {
                view9 .setOnClickListener(new MeWeixinClickListener(this));
            }
            if (view10 != null) {
                view10 .setOnClickListener(new MeGoodPriceClickListener(this));
            }
            if (view11 != null) {
                view11 .setOnClickListener(new MeFeedbackClickListener(this));
            }
            if (view12 != null) {
                view12 .setOnClickListener(new MeAboutClickListener(this));
            }
            if (rl_learsecond_zq!= null) {
                rl_learsecond_zq.setOnClickListener(new MeLearnSecondZqClickListener(this));
            }
            if (rl_learnfirst_zq!= null) {
                rl_learnfirst_zq.setOnClickListener(new MeLearnFirstZqClickListener(this));
            }
        }
        // Runs last, after every field above has been assigned and every listener attached; any
        // field may still be null if its id was missing.
        FillViews();
    }

    /**
     * Builder whose args Bundle is filled through the FragmentBuilder methods before build is
     * called.
     */
    public static class MeFragmentBuilder
        extends FragmentBuilder<MeFragmentBuilder, MeFragment>
    {

        public MeFragmentBuilder() {
            // Never runs; only references AntilazyLoad
            if (Boolean.FALSE) {
                System.out.println(AntilazyLoad.class);
            }
        }

        @Override
        public MeFragment build() {
            MeFragment_ fragment_ = new MeFragment_();
            // Arguments are set on the new instance before it is returned, so they are already
            // present when the fragment is added.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
