/*
 * Subclasses pass their list type to the constructor and call bind from FillFregement with their
 * four views; bind builds a BaseQuickAdapter over rows and starts the first load. Each load asks
 * PostListPresenter for page 1 with PAGE_SIZE rows. The reply arrives at addinfos, novalues or
 * noDatas, which pick one view through show and report to the DataCallback if one is set. The
 * loading animation starts in refreshData and stops in show whenever another view replaces the
 * loading one.
 */
package com.garvador.app.Tiiku.Duia.KJZ.activity.main.home.me;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evdanix.duiba.kjb_lib.navigation.PostNavigator;
import com.evdanix.duiba.luntan.forumhome.ForumHomeActivity;
import com.garvador.app.Tiiku.Duia.KJZ.activity.main.home.me.presenter.PostListPresenter;
import com.garvador.app.Tiiku.Duia.KJZ.activity.main.home.me.view.PostListCallback;
import com.garvador.app.Tiiku.Duia.KJZ.adapters.PersonPostAdapter;
import com.garvador.app.Tiiku.Duia.KJZ.bean.PersonPostBean;
import com.garvador.app.Tiiku.Duia.KJZ.utils.LoadingAnimUtil;
import com.garvador.app.Tiiku.Duia.ZKSSX.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of the me tab: the first rows of one of the user's forum lists (a PostListPresenter
 * type), with its loading, no-net and no-data views. It tells MeFragment whether it has rows.
 */
abstract class PersonListFragment extends Fragment implements PostListCallback {
    /** The me tab shows the first rows; "look all" opens the whole list in the discussion area. */
    private static final int PAGE_SIZE = 3;

    interface DataCallback {
        void onNoData();

        void onHasData();
    }

    /**
     * The PostListPresenter list type: 1 posts, 2 replies, 3 stored posts, as the subclasses set
     * it.
     */
    private final int type;
    private final ArrayList<PersonPostBean> rows = new ArrayList<>();
    /**
     * Set through a subclass setter; while it is null, nobody is told about the data state.
     */
    DataCallback callback;
    private ImageView loading;
    private View noNet, noData, list;
    private RecyclerView.Adapter<?> adapter;
    private AnimationDrawable animation;

    PersonListFragment(int type) {
        this.type = type;
    }

    /** Wires the page's views (from the _ class's binding) and loads it. */
    void bind(ImageView loading, View noNet, View noData, RecyclerView list) {
        this.loading = loading;
        this.noNet = noNet;
        this.noData = noData;
        this.list = list;
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        BaseQuickAdapter<PersonPostBean, BaseViewHolder> adapter = new BaseQuickAdapter<PersonPostBean, BaseViewHolder>(R.layout.item_person_post, rows) {
            @Override
            protected void convert(BaseViewHolder helper, PersonPostBean item) {
                PersonPostAdapter.bind(helper.itemView, item);
            }
        };
        // Unlike DiscussReplyFragment's list there is no header row, so position indexes rows
        // directly.
        adapter.setOnItemClickListener((a, view, position) ->
                PostNavigator.openPostDetail(getActivity(), rows.get(position).getId(), false, 0, 0, 0));
        list.setAdapter(adapter);
        this.adapter = adapter;
        refreshData();
    }

    /** Loads the page again; a page with no view yet loads when its view is made. */
    public void refreshData() {
        if (getView() == null) {
            return;
        }
        show(loading);
        // The animation is kept so that show can stop it when a reply replaces the loading view.
        animation = LoadingAnimUtil.getLoadingAnimation(loading);
        new PostListPresenter(this).loadPostList(type, PostListPresenter.params(getActivity(), 1, PAGE_SIZE));
    }

    @Override
    public void addinfos(List<PersonPostBean> list) {
        // Rows are replaced, never appended, since only page 1 is ever requested.
        rows.clear();
        rows.addAll(list);
        adapter.notifyDataSetChanged();
        show(this.list);
        if (callback != null) {
            callback.onHasData();
        }
    }

    @Override
    public void novalues() {
        // No-net and no-data both count as no data for the callback.
        show(noNet);
        if (callback != null) {
            callback.onNoData();
        }
    }

    @Override
    public void noDatas() {
        show(noData);
        if (callback != null) {
            callback.onNoData();
        }
    }

    private void show(View shown) {
        // The animation stops only when another view replaces loading, so refreshData's fresh
        // animation keeps running.
        if (shown != loading && animation != null) {
            animation.stop();
        }
        // Example: show(noData) makes noData visible and sets loading, noNet and list to gone;
        // views not yet bound are skipped.
        for (View view : new View[]{loading, noNet, noData, list}) {
            if (view != null) {
                view.setVisibility(view == shown ? View.VISIBLE : View.GONE);
            }
        }
    }

    /** A tap on the no-data text opens the forum. */
    void onNoDataClick() {
        startActivity(new Intent(getActivity(), ForumHomeActivity.class));
    }
}
