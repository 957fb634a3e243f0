/*
 * Pages through the reply list. onRefresh resets the page index to 1 and reloads, while onLoadMore
 * raises the index and marks the load as an append. Each load creates a new PostListPresenter that
 * reports back through addinfos, novalues or noDatas. Every one of those ends in show, which
 * clears the append flag and makes exactly one of the list, no-data and no-net views visible.
 * addinfos either replaces or extends rows, which the adapter wraps, and then notifies the
 * adapter.
 */
package com.garvador.app.Tiiku.Duia.KJZ.activity.main.home.me.DisscassArea;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.evdanix.duiba.kjb_lib.navigation.PostNavigator;
import com.garvador.app.Tiiku.Duia.KJZ.activity.main.home.me.presenter.PostListPresenter;
import com.garvador.app.Tiiku.Duia.KJZ.activity.main.home.me.view.PostListCallback;
import com.garvador.app.Tiiku.Duia.KJZ.adapters.PersonPostAdapter;
import com.garvador.app.Tiiku.Duia.KJZ.bean.PersonPostBean;
import com.garvador.app.Tiiku.Duia.KJZ.utils.TimeUtil;
import com.garvador.app.Tiiku.Duia.KJZ.view.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the posts the user replied to, loaded through PostListPresenter with type 2. Create it
 * with newInstance, since DiscussReplyFragment_ binds the views and calls FillFregement.
 */
public class DiscussReplyFragment extends Fragment implements AdapterView.OnItemClickListener, PostListCallback, XListView.XListViewListener {
    private static final int PAGE_SIZE = 20;
    XListView myListView;
    RelativeLayout rl_postnodata_reply;
    RelativeLayout rl_nonet_reply;
    private final ArrayList<PersonPostBean> rows = new ArrayList<>();
    private PersonPostAdapter adapter;
    /**
     * One-based page number sent to the server: 1 after a refresh, raised by one on each
     * load-more.
     */
    private int index = 1;
    /**
     * True from onLoadMore until the next reply, so addinfos appends instead of replacing.
     */
    private boolean loadingMore;

    public static DiscussReplyFragment_ newInstance() {
        return new DiscussReplyFragment_();
    }

    void FillFregement() {
        myListView.setXListViewListener(this);
        myListView.setPullLoadEnable(true);
        myListView.setPullRefreshEnable(true);
        adapter = new PersonPostAdapter(getActivity(), rows);
        myListView.setAdapter(adapter);
        myListView.setOnItemClickListener(this);
        // FillFregement ends with a first refresh, so page 1 loads as soon as the views are bound.
        onRefresh();
    }

    private void load() {
        new PostListPresenter(this).loadPostList(2, PostListPresenter.params(getActivity(), index, PAGE_SIZE));
    }

    @Override
    public void addinfos(List<PersonPostBean> list) {
        // Example: after onLoadMore to page 2 the flag is set, so the 20 new rows follow the first
        // 20; a refresh clears rows first.
        if (!loadingMore) {
            rows.clear();
        }
        rows.addAll(list);
        adapter.notifyDataSetChanged();
        show(true, false, false);
        // A short page is the last one.
        myListView.setPullLoadEnable(list.size() >= PAGE_SIZE);
        myListView.stopRefresh();
        myListView.stopLoadMore();
        myListView.setRefreshTime(TimeUtil.getCurrentTime());
    }

    @Override
    public void novalues() {
        // rows are kept; only the list is hidden behind the no-net view.
        show(false, false, true);
    }

    @Override
    public void noDatas() {
        show(false, true, false);
    }

    private void show(boolean list, boolean noData, boolean noNet) {
        loadingMore = false;
        PostHandler.show(myListView, list);
        PostHandler.show(rl_postnodata_reply, noData);
        PostHandler.show(rl_nonet_reply, noNet);
    }

    @Override
    public void onRefresh() {
        index = 1;
        load();
    }

    @Override
    public void onLoadMore() {
        index++;
        loadingMore = true;
        load();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position counts the list's header row.
        PostNavigator.openPostDetail(getActivity(), rows.get(position - 1).getId(), false, 0, 0, 0);
    }
}
