/*
 * Shows a paged list of posts requested with list type 3, using the same paging scheme as
 * DiscussPostFragment. mylist holds every row, index and isloadingmore decide which page is
 * requested and whether addinfos replaces or appends, and onLoad turns load-more off after a short
 * page. Here FillFregement only wires the list and adapter; the first request comes from onResume,
 * which reloads page 1 every time the fragment resumes. A successful page also posts a REFRESH
 * message to handle, and the helper methods use the views without null checks, so they rely on the
 * view being bound.
 */
package com.garvador.app.Tiiku.Duia.KJZ.activity.main.home.me.DisscassArea;

import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.evdanix.config.AppConfig;
import com.evdanix.duiba.kjb_lib.navigation.PostNavigator;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.garvador.app.Tiiku.Duia.KJZ.activity.main.home.me.presenter.PostListPresenter;
import com.garvador.app.Tiiku.Duia.KJZ.activity.main.home.me.view.PostListCallback;
import com.garvador.app.Tiiku.Duia.KJZ.adapters.PersonPostAdapter;
import com.garvador.app.Tiiku.Duia.KJZ.bean.PersonPostBean;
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
@EFragment(R.layout.discussstoredfragement)
public class DiscussStordedPostFragment extends Fragment implements AdapterView.OnItemClickListener, PostListCallback, XListView.XListViewListener {
    /**
     * Holds only the latest page, while mylist holds all rows shown. onLoad reads this
     * field to decide whether more pages may exist.
     */
    private ArrayList<PersonPostBean> list = new ArrayList<>();
    @ViewById(R.id.lv_myprepost)
    XListView myListView;
    private PersonPostAdapter madapter;
    /**
     * Every row on screen, in page order; the adapter wraps this same list.
     */
    private ArrayList<PersonPostBean> mylist = new ArrayList<>();
    private String userid;
    private String groupIds;
    /**
     * Reused for every request; GetInitials overwrites all five keys each time.
     */
    private Map<String, String> map = new HashMap<>();
    /**
     * Short-page threshold for onLoad; it matches the "20" sent as pageSize.
     */
    private int pageSize = 20;
    /**
     * One-based number of the page to request.
     */
    private int index = 1;
    /**
     * Tells addinfos whether to append (true) or replace all rows (false).
     */
    private boolean isloadingmore = false;
    private boolean isrefresh = false;
    @ViewById(R.id.rl_postnodata_store)
    RelativeLayout rl_postnodata_store;//没有帖子
    @ViewById(R.id.rl_nonet_store)
    RelativeLayout rl_nonet_store;
    private PostListPresenter mMyPostImpl;
    Handler handle = new StoredPostHandler(this);

    public DiscussStordedPostFragment() {
        // never runs; only keeps a reference to AntilazyLoad
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    /**
     * Returns the subclass that binds the views and calls FillFregement.
     */
    public static DiscussStordedPostFragment_ newInstance() {
        return new DiscussStordedPostFragment_();
    }

    /**
     * Same request as in DiscussPostFragment but with list type 3. userId is the signed-in id, or
     * "" when UserManager returns "" or "0", and groupIds is read from ssx_groupId with 1 passed
     * as the default. A new presenter is made on every call.
     */
    void GetInitials() {
        String userIdValue = UserManager.getUserId();
        if (!"".equals(userIdValue) && !"0".equals(userIdValue)) {
           mMyPostImpl=new PostListPresenter(this);
           map.put("userId",userIdValue+"");
           map.put("pageSize","20");
           map.put("appType",String.valueOf(AppConfig.appType));
           map.put("pageIndex",index+"");
           map.put("groupIds", String.valueOf(SpUtils.getInt(getActivity(),"ssx_groupId",1)));
           mMyPostImpl.loadPostList(3, map);

        } else {
            mMyPostImpl=new PostListPresenter(this);
            map.put("userId","");
            map.put("pageSize","20");
            map.put("appType",String.valueOf(AppConfig.appType));
            map.put("pageIndex",index+"");
            map.put("groupIds", String.valueOf(SpUtils.getInt(getActivity(),"ssx_groupId",1)));
            mMyPostImpl.loadPostList(3,map);
        }
    }
    /**
     * Runs once the views are bound and sends no request. onResume follows view creation in the
     * fragment lifecycle, so the adapter exists before the first page arrives.
     */
    @AfterViews
    void FillFregement() {
        myListView.setXListViewListener(this);
        myListView.setPullLoadEnable(true);
        myListView.setPullRefreshEnable(true);
        madapter = new PersonPostAdapter(getActivity(), mylist);
        myListView.setAdapter(madapter);
        myListView.setOnItemClickListener(this);
    }
    /**
     * Runs on every resume, so coming back to this fragment reloads the first page. With isloadingmore
     * false, that page replaces the rows.
     */
    @Override
    public void onResume() {
        super.onResume();
        index = 1;
        GetInitials();
    }
    /**
     * Example: onResume fetches page 1 with 20 posts, which replace mylist. After onLoadMore, a
     * page of 5 is appended for 25 rows, and onLoad turns load-more off. A null or empty page
     * leaves the rows alone and only runs onLoad.
     */
    @Override
    public void addinfos(List<PersonPostBean> list) {
        // Cleared first so an empty response leaves a size of 0, which onLoad reads as the last
        // page.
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
            // The message code comes from PostHandler.REFRESH, although handle is a
            // StoredPostHandler.
            handle.sendEmptyMessage(PostHandler.REFRESH);
        }
        onLoad();
    }
    /**
     * Clears isloadingmore so the next page replaces the rows, and hides the list before the
     * thread starts.
     */
    @Override
    public void novalues() {
        isloadingmore = false;
        showLoading();
        new StoredNoValuesThread(this).start();
        
    }
    /**
     * Same steps as novalues, but starts StoredNoDataThread.
     */
    @Override
    public void noDatas() {
        isloadingmore = false;
        showLoading();
        new StoredNoDataThread(this).start();
    }

    /**
     * Requests page 1; since onLoad cleared isloadingmore, the rows are replaced.
     */
    @Override
    public void onRefresh() {
        index = 1;
        isrefresh = true;
        GetInitials();
    }

    /**
     * Raises the page number before requesting, so addinfos appends the result.
     */
    @Override
    public void onLoadMore() {
        index++;
        isloadingmore = true;
        GetInitials();
    }

    /**
     * Example: a page of 20 keeps load-more on, while 19 rows or an empty response turn it off.
     * Every call here goes to myListView without a null check, so it expects the view to still be
     * bound.
     */
    private void onLoad() {
        if (list != null && list.size() < pageSize) {
            myListView.setPullLoadEnable(false);
        } else {
            myListView.setPullLoadEnable(true);
        }

        myListView.stopRefresh();
        myListView.stopLoadMore();
        myListView.setRefreshTime(TimeUtil.getCurrentTime());
        // Both flags are cleared after each page (novalues and noDatas clear isloadingmore too), so
        // the next one is a refresh unless onLoadMore sets isloadingmore again.
        isrefresh = false;
        isloadingmore = false;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tracing calls wrap the handler; list position 1 maps to mylist index 0.
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        PostNavigator.openPostDetail(getActivity(), mylist.get(position-1).getId(), false,0,0,0);
        NBSEventTraceEngine.onItemClickExit();
    }

    /**
     * Hides the list and the empty-state layout; both must still be bound.
     */
    private void showLoading() {
        myListView.setVisibility(View.GONE);
        rl_postnodata_store.setVisibility(View.GONE);

    }


}
