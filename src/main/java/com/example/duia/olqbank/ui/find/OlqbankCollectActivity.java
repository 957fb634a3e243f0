/*
 * Lists favorited questions grouped by first-level and second-level exam point in an expandable
 * list, with a count beside each group and child. onResume calls initData each time the screen
 * returns. initData reloads both levels of points and builds the count lists, then installs a new
 * CollectExpandableAdapter. It pairs the i-th first-level point with the i-th list of second-level
 * points and asks UserTitleCollect_Dao for the favorited question ids at each level, keeping only
 * their sizes as strings. When there are no first-level points, an empty-state message replaces
 * the list.
 */
package com.example.duia.olqbank.ui.find;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.resources.R;
import com.example.duia.olqbank.bean.Exampoint;
import com.example.duia.olqbank.db.ExampointDao;
import com.example.duia.olqbank.db.UserTitleCollect_Dao;
import com.example.duia.olqbank.ui.BaseActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lidroid.xutils.util.LogUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import io.github.bunnyblue.droidfix.AntilazyLoad;

import java.util.ArrayList;
import java.util.List;

/**
 * 考点收藏题
 */
public class OlqbankCollectActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Assigned in onCreate and used as the Context for the DAOs and the adapter.
	 */
	OlqbankCollectActivity mContext;
	private TextView olqbank_answer_bar_title;
	private SimpleDraweeView olqbank_answer_right_bar;
	private LinearLayout title_bar_qb;

	private ExpandableListView expandableListView;
	/**
	 * One count string per first-level point, in the same order as firstExampoint.
	 */
	private List<String> examPoint1Counts;
	/**
	 * For each first-level point, one count string per child, parallel to secondExampoint.
	 */
	private List<ArrayList<String>> examPoint2Counts;
	CollectExpandableAdapter jiaExpandableAdapter;
	List<Exampoint> firstExampoint=new ArrayList<Exampoint>();
	List<ArrayList<Exampoint>> secondExampoint=new ArrayList<ArrayList<Exampoint>>();
	private LinearLayout ll_layout_show_no;
	private TextView tv_show;

	public OlqbankCollectActivity() {
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_olqban_collect);
		mContext=this;
		initView();
		initListener();
	}

	@Override
	protected void onResume() {
		super.onResume();
		initData();
	}

	private void initAdapter() {
		// Called on every resume, so the list gets a new adapter each time with freshly built
		// lists.
		jiaExpandableAdapter=new CollectExpandableAdapter(mContext,firstExampoint,secondExampoint,examPoint1Counts,examPoint2Counts,"collect");
		// 添加适配器到ExpandableList列表
		expandableListView.setAdapter(jiaExpandableAdapter);
		expandableListView.setOnChildClickListener(new CollectChildClickListener(this));
		}
	private void initView() {
		olqbank_answer_bar_title = (TextView) findViewById(R.id.olqbank_answer_bar_title);
		olqbank_answer_right_bar = (SimpleDraweeView) findViewById(R.id.olqbank_answer_right_bar);
		title_bar_qb = (LinearLayout) findViewById(R.id.title_bar_qb);
		expandableListView = (ExpandableListView) findViewById(R.id.list);
		ll_layout_show_no = (LinearLayout) findViewById(R.id.ll_layout_show_no);
        tv_show = (TextView) findViewById(R.id.tv_show);
	}

	private void initData() {
		// 标题
		olqbank_answer_bar_title.setText("收藏题目");
		olqbank_answer_right_bar.setVisibility(View.GONE);

		// secondExampoint must have at least as many entries as firstExampoint, because the loop
		// below indexes it by i.
		firstExampoint=new ExampointDao(mContext).getFirstExampoint();
		secondExampoint=new ExampointDao(mContext).getSecondExampoint();
		// A null or empty first-level list shows the empty message and leaves any earlier adapter
		// in place behind the hidden list.
		if(firstExampoint!=null&&firstExampoint.size()>0){
			ll_layout_show_no.setVisibility(View.GONE);
			expandableListView.setVisibility(View.VISIBLE);
			examPoint1Counts = new ArrayList<String>();
			examPoint2Counts = new ArrayList<ArrayList<String>>();
			for (int i = 0; i < firstExampoint.size(); i++) {
				int id = firstExampoint.get(i).getId();
				UserTitleCollect_Dao dao = new UserTitleCollect_Dao(mContext);
				// Example: if a first-level point has 3 favorited question ids, the string 3 is
				// added for that group.
				List<Integer> id_collects = dao.getTitleIdByFirstExampointId(id );
				examPoint1Counts.add(id_collects.size()+"");

				ArrayList<String> examPoint2Countsson = new ArrayList<String>();
				// Each child count comes from a new DAO query, so a group with n children costs n
				// queries.
				for (int j = 0; j < secondExampoint.get(i).size(); j++) {
					int second_id = secondExampoint.get(i).get(j).getId();
					examPoint2Countsson.add(new UserTitleCollect_Dao(mContext).getTitleIdBySecondExampointId(second_id).size()+"");
				}
				examPoint2Counts.add(examPoint2Countsson);
			}
			LogUtils.e("收藏firstExampoint:"+firstExampoint.toString());
			LogUtils.e("收藏secondExampoint:"+secondExampoint.toString());
			LogUtils.e("收藏examPointCounts1:"+examPoint1Counts.toString());
			LogUtils.e("收藏examPointCounts2:"+examPoint2Counts.toString());
			initAdapter();
		}else{
			ll_layout_show_no.setVisibility(View.VISIBLE);
			expandableListView.setVisibility(View.GONE);
			tv_show.setText("暂无收藏的题目");
		}
	}
	private void initListener() {
		title_bar_qb.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// Tapping anywhere on the title bar closes the screen.
		if (v.getId() == R.id.title_bar_qb) {
			finish();
		}
		NBSEventTraceEngine.onClickEventExit();
	}
}
