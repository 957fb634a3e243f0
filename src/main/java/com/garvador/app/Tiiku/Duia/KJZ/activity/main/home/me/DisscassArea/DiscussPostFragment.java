/*
 * Shows a paged list of posts requested from PostListPresenter with list type 1, in an XListView
 * that supports pull-to-refresh and pull-to-load-more. FillFregement wires an adapter over mylist
 * and asks for page 1. onRefresh and onLoadMore change index and isloadingmore, then call
 * GetInitials, which fills the shared request map and hands it to a new presenter that gets this
 * fragment as its PostListCallback. A page comes back through addinfos, which replaces or extends
 * mylist and lets onLoad decide whether load-more stays enabled. novalues and noDatas clear the
 * load-more flag and hide the list, and tapping a row opens that post's detail screen.
 */
package com.garvador.app.Tiiku.Duia.KJZ.activity.main.home.me.DisscassArea;

import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.evdanix.config.AppConfig;
import com.evdanix.duiba.kjb_lib.navigation.PostNavigator;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.garvador.app.Tiiku.Duia.KJZ.activity.main.home.me.presenter.PostListPresenter;
import com.garvador.app.Tiiku.Duia.KJZ.activity.main.home.me.view.PostListCallback;
import com.garvador.app.Tiiku.Duia.KJZ.adapters.PersonPostAdapter;
import com.garvador.app.Tiiku.Duia.KJZ.bean.PersonPostBean;
import com.garvador.app.Tiiku.Duia.KJZ.utils.LoadingAnimUtil;
import com.garvador.app.Tiiku.Duia.KJZ.utils.SpUtils;
import com.garvador.app.Tiiku.Duia.KJZ.utils.TimeUtil;
import com.garvador.app.Tiiku.Duia.KJZ.utils.UserManager;
import com.garvador.app.Tiiku.Duia.KJZ.view.XListView;
import com.garvador.app.Tiiku.Duia.ZKSSX.R;

import io.github.bunnyblue.droidfix.AntilazyLoad;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@NBSInstrumented
@EFragment(R.layout.discussfragement)
public class DiscussPostFragment extends Fragment implements AdapterView.OnItemClickListener, PostListCallback, XListView.XListViewListener {
    /**
     * Holds only the latest page, while mylist holds every row the adapter shows. onLoad
     * reads this field to decide whether another page may exist.
     */
    private ArrayList<PersonPostBean> list = new ArrayList<>();
    /**
     * Null before the view is bound and again after DiscussPostFragment_.onDestroyView.
     */
    @ViewById(R.id.lv_myprepost)
    XListView myListView;
    /**
     * Wraps mylist itself, so the rows change only when mylist is edited and notifyDataSetChanged
     * is called.
     */
    private PersonPostAdapter madapter;
    /**
     * Every row on screen, in page order; onItemClick indexes it with the list position shifted
     * down by one.
     */
    private ArrayList<PersonPostBean> mylist = new ArrayList<>();
    private String userid;
    private String groupIds;
    /**
     * One map is reused for every request; both branches of GetInitials put the same five keys, so
     * each request overwrites every value from the previous one.
     */
    private Map<String, String> map = new HashMap<>();
    /**
     * onLoad treats a page with fewer rows than this as the last one; it matches the "20" sent as
     * pageSize.
     */
    private int pageSize = 20;
    /**
     * One-based number of the page to request.
     */
    private int index = 1;
    /**
     * Tells addinfos whether to append the page (true) or replace all rows (false).
     */
    private boolean isloadingmore = false;
    private boolean isrefresh = false;
    @ViewById(R.id.fragement_loading)
    ImageView loading;
    @ViewById(R.id.rl_postnodata)
    RelativeLayout rl_postnodata;//没有帖子
    @ViewById(R.id.rl_nonet)
    RelativeLayout rl_nonet;
    private PostListPresenter mMyPostImpl;
    Handler handle = new PostHandler(this);
    AnimationDrawable animation;

    public DiscussPostFragment() {
        // never runs; only keeps a reference to AntilazyLoad
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    /**
     * Returns the subclass, whose onViewChanged binds the views and calls FillFregement.
     */
    public static DiscussPostFragment_ newInstance() {
        return new DiscussPostFragment_();
    }

    /**
     * Runs each time DiscussPostFragment_ binds a new view. The list starts hidden, and index goes
     * back to 1, so a recreated view requests the first page again instead of continuing the old
     * paging.
     */
    @AfterViews
    void FillFregement() {
        myListView.setXListViewListener(this);
        myListView.setPullLoadEnable(true);
        myListView.setPullRefreshEnable(true);
        madapter = new PersonPostAdapter(getActivity(), mylist);
        myListView.setAdapter(madapter);
        // Needs loading to be bound already; onViewChanged looks it up before calling this method.
        animation = LoadingAnimUtil.getLoadingAnimation(loading);
        myListView.setVisibility(View.GONE);
        myListView.setOnItemClickListener(this);
        index = 1;
        GetInitials();
    }

    /**
     * Both branches build the same request and differ only in userId: it is the signed-in id, or
     * "" when UserManager returns "" or "0". groupIds is the int stored under ssx_groupId, with 1
     * passed as the default, and 1 is the list type given to loadPostList. A new presenter is
     * created on every call.
     */
    private void  GetInitials() {
        String userIdValue = UserManager.getUserId();
        if (!"".equals(userIdValue) && !"0".equals(userIdValue)) {
            mMyPostImpl = new PostListPresenter(this);
            map.put("userId", userIdValue + "");
            map.put("pageSize", "20");
            map.put("appType", String.valueOf(AppConfig.appType));
            // index is reset to 1 by onRefresh and FillFregement (a new view starts from the first
            // page) and already incremented by onLoadMore, so this is the page being requested.
            map.put("pageIndex", index + "");
            map.put("groupIds", String.valueOf(SpUtils.getInt(getActivity(),"ssx_groupId",1)));
            mMyPostImpl.loadPostList(1, map);

        } else {
            mMyPostImpl = new PostListPresenter(this);
            map.put("userId","");
            map.put("pageSize", "20");
            map.put("appType", String.valueOf(AppConfig.appType));
            map.put("pageIndex", index + "");
            map.put("groupIds", String.valueOf(SpUtils.getInt(getActivity(),"ssx_groupId",1)));
            mMyPostImpl.loadPostList(1, map);
        }
    }


    /**
     * Example: the first page brings 20 posts, which replace mylist. onLoadMore then asks for page
     * 2, and 7 posts come back and are appended for 27 rows; onLoad turns load-more off because 7
     * < 20. A null or empty page leaves mylist unchanged and only runs onLoad. The parameter
     * shadows the field, which is why the field is written this.list.
     */
    @Override
    public void addinfos(List<PersonPostBean> list) {
        // Cleared before the check so that a null or empty response leaves a size of 0, which
        // onLoad reads as the last page.
        this.list.clear();
        if (list != null && list.size() > 0) {
            this.list.addAll(list);
            if (!isloadingmore) {//刷新
                mylist.clear();
                mylist.addAll(this.list);

            } else {//加载更多
                mylist.addAll(this.list);

            }
            madapter.notifyDataSetChanged();
            new PostRefreshThread(this).start();
        }
        onLoad();
    }

    /**
     * Clears isloadingmore so the next page replaces the rows, and hides the list and the
     * empty-state layout before the thread starts.
     */
    @Override
    public void novalues() {
        isloadingmore = false;
        showLoading();
        new PostNoValuesThread(this).start();

    }

    /**
     * Same steps as novalues, but starts PostNoDataThread.
     */
    @Override
    public void noDatas() {
        isloadingmore = false;
        showLoading();
        new PostNoDataThread(this).start();
    }

    /**
     * Requests page 1. onLoad cleared isloadingmore after the previous page, so addinfos replaces
     * the rows.
     */
    @Override
    public void onRefresh() {
        index = 1;
        isrefresh = true;
        GetInitials();
    }

    /**
     * The page number is raised before the request, so GetInitials sends the next page and
     * addinfos appends it.
     */
    @Override
    public void onLoadMore() {
        index++;
        isloadingmore = true;
        GetInitials();
    }

    /**
     * Example: a full page of 20 keeps load-more on, while 19 rows, 0 rows or a null response turn
     * it off until a later full page arrives. The stop and refresh-time calls below need
     * myListView to be bound.
     */
    private void onLoad() {
        if (list != null && list.size() < pageSize) {
            if (myListView != null) {
                myListView.setPullLoadEnable(false);
            }
        } else {
            if (myListView != null) {
                myListView.setPullLoadEnable(true);
            }
        }

        myListView.stopRefresh();
        myListView.stopLoadMore();
        myListView.setRefreshTime(TimeUtil.getCurrentTime());
        // Both flags are cleared after every page (novalues and noDatas clear isloadingmore too), so
        // the next response counts as a refresh unless onLoadMore sets isloadingmore again.
        isrefresh = false;
        isloadingmore = false;
    }


    /**
     * The NBSEventTraceEngine calls wrap the handler. List position 1 maps to mylist index 0, and
     * the post's id is passed along with a fixed false and zeros.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        PostNavigator.openPostDetail(getActivity(), mylist.get(position - 1).getId(), false,0,0,0);
        NBSEventTraceEngine.onItemClickExit();
    }
    /**
     * The null checks mean nothing happens to views that DiscussPostFragment_.onDestroyView has
     * already cleared.
     */
    private void showLoading() {
        if (myListView != null) {
            myListView.setVisibility(View.GONE);
        }
        if(rl_postnodata!=null){
            rl_postnodata.setVisibility(View.GONE);
        }

    }
}
