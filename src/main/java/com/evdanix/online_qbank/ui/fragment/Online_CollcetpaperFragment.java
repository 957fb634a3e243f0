/*
 * Shows the list of collected questions for one source, either plain topic or chapter collects or
 * homework collects, and a count or an empty message. The source passes through the fragment
 * arguments, so onCreate restores it before the first onResume calls initData. initData is rerun
 * on every resume and again when a sync result arrives. http_getdata either shows the non-VIP web
 * page, or registers for EventBus results, shows a progress dialog and starts
 * SyncService.syncCollect. onEventMainThread then reloads the list, unregisters and closes the
 * dialog.
 */
package com.evdanix.online_qbank.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evdanix.kj.kjb.util.LogUtil;
import com.evdanix.online_qbank.R;
import com.evdanix.online_qbank.adapter.CollectExpandableAdapter;
import com.evdanix.online_qbank.bean.ResultEvent;
import com.evdanix.online_qbank.dao.UserTitleCollectDao;
import com.evdanix.online_qbank.helper.NoVipWebHelper;
import com.evdanix.online_qbank.service.SyncService;
import com.example.duia.olqbank.bean.UserTitleCollect;
import com.example.duia.olqbank.ui.OlqbankBaseFragment;
import com.example.duia.olqbank.app.CurrentUser;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 收藏试卷列表
 */
public class Online_CollcetpaperFragment extends OlqbankBaseFragment {

    private ListView expandableListView;
    CollectExpandableAdapter online_collectPaperAdapter_arrow;
    List<UserTitleCollect> collect_titlelist;
    private TextView tv_show;
    private TextView online_collect_count;
    private LinearLayout ll_layout_show_no;
    /**
     * Expected values are "topic", "chapter" and "4". They choose the DAO query in initData and
     * the empty-list message.
     */
    String collect_source;
    LinearLayout user_noVip;
    WebView userno_vip_webview;
    Button jump_xiaoneng;
    View.OnClickListener jump_xiaoneng_click;

    /** For the system, which recreates the page with its arguments. */
    public Online_CollcetpaperFragment() {
        this(null);
    }

    /**
     * The source picks which collect list initData loads and which empty message it shows. It must
     * not be null, because initData calls equals on it. It is kept in the arguments, so a page the
     * system recreates shows the same list.
     */
    public Online_CollcetpaperFragment(String source) {
        super();
        // The listener is built here, before any view exists, so initView can attach it to
        // jump_xiaoneng.
        jump_xiaoneng_click = new JumpXiaonengClickListener(this);
        this.collect_source = source;
        Bundle arguments = new Bundle();
        arguments.putString("source", source);
        setArguments(arguments);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        // onCreate runs before onCreateView and onResume, so collect_source is set again from the
        // arguments before initData reads it.
        collect_source = getArguments().getString("source");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflater and container are not used. initView inflates through the context stored in
        // onCreate.
        View view = initView();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is read again on each resume, so collects added or removed on other pages
        // appear when the user returns.
        initData();
    }
    private void initAdapter() {
        // A new adapter is built over the freshly read list on each load, instead of updating the
        // old one.
        online_collectPaperAdapter_arrow = new CollectExpandableAdapter(context, collect_titlelist,"collect");
        expandableListView.setAdapter(online_collectPaperAdapter_arrow);
        expandableListView.setOnItemClickListener(new CollectItemClickListener(this));
    }

    @Override
    public View initView() {
        View fview = LayoutInflater.from(context).inflate(R.layout.online_fragment_collectpaper, null);
        expandableListView = (ListView) fview.findViewById(R.id.list);
        ll_layout_show_no=(LinearLayout)fview.findViewById(R.id.ll_layout_show_no);
        tv_show=(TextView)fview.findViewById(R.id.tv_show);
        online_collect_count=(TextView)fview.findViewById(R.id.online_collect_count);
        userno_vip_webview=(WebView)fview.findViewById(R.id.userno_vip_webview);
        user_noVip=(LinearLayout)fview.findViewById(R.id.userno_vip_layout);
        jump_xiaoneng=(Button)fview.findViewById(R.id.jump_xiaoneng);
        //隐藏标题

        fview.findViewById(R.id.layout_action_bar).setVisibility(View.GONE);
        jump_xiaoneng.setOnClickListener(jump_xiaoneng_click);
        return fview;
    }
    @Override
    public void initData() {
        // "topic" and "chapter" query getCollectList again, and "4" replaces the result with the
        // homework list. Any other source keeps this first getCollectList result.
        collect_titlelist= new UserTitleCollectDao(context).getCollectList(collect_source);
        if(collect_source.equals("topic")||collect_source.equals("chapter")){
            collect_titlelist= new UserTitleCollectDao(context).getCollectList(collect_source);
        }else if(collect_source.equals("4")){
            collect_titlelist= new UserTitleCollectDao(context).getHomeworkCollectList(collect_source);
        }
        // Both a null list and an empty list lead to the empty panel, so the adapter is never
        // built over no data.
        if(collect_titlelist!=null&&collect_titlelist.size()>0){
            ll_layout_show_no.setVisibility(View.GONE);
            expandableListView.setVisibility(View.VISIBLE);
            online_collect_count.setVisibility(View.VISIBLE);
            // For example, 12 collected items show "共收藏了12道".
            online_collect_count.setText("共收藏了"+collect_titlelist.size()+"道");
            initAdapter();
        }else{
            ll_layout_show_no.setVisibility(View.VISIBLE);
            expandableListView.setVisibility(View.GONE);
            // A source other than the three known values leaves tv_show with its layout text.
            if(collect_source.equals("topic")){
                tv_show.setText("真题暂无收藏的题目");
            }else if(collect_source.equals("4")){
                tv_show.setText("家庭作业暂无收藏的题目");
            }else if(collect_source.equals("chapter")){
                tv_show.setText("章节暂无收藏的题目");
            }
        }
    }
    @Override
    public void http_getdata() {
        // This method can be called before initView has run or after the context is gone. In those
        // cases it does nothing.
        if(user_noVip==null|| context==null){
            return;
        }
        if (user_noVip!=null){
            if(CurrentUser.getInstance().getVip().equals("0")){
                //如果是非vip用户，显示webView店面
                NoVipWebHelper.load(context,userno_vip_webview);
                user_noVip.setVisibility(View.VISIBLE);
                // Non-VIP users get the web page only. No sync, no event registration and no
                // progress dialog happen.
                return;
            }else{
                user_noVip.setVisibility(View.GONE);
            }
        }
        //注册事件
        register();
        // The dialog opened here is closed only in onEventMainThread, after a ResultEvent arrives.
        fragment_showProgressDialog(context);
        //同步收藏列表
        SyncService.syncCollect(context, 2);
    }

    //同步数据返回事件
    public void onEventMainThread(ResultEvent event) {
        // Only 2 and -2 are logged. Any result value, including others, still reloads the list and
        // ends the sync state below.
        if (event.getResult() == 2) {
            LogUtil.log("收藏同步成功");
        }else if (event.getResult() == -2) {
            LogUtil.log("收藏同步失败");
        }
        //刷新列表并取消同步进度弹窗
        initData();
        // Unregistering after the first result means later sync events do not reload this page
        // until http_getdata registers again.
        unregister();
        fragment_dismissProgressDialog();
    }

    public void register() {
        // 注册事件
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().register(this);
    }

    // 取消事件注册
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }
}
