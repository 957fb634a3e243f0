/*
 * Builds a wrong-question page for one paper type. getView inflates the layout once and caches its
 * widgets. loadData queries the current SKU's wrongs of that type, groups them by paper, and fills
 * the list, the total and the empty state. loadData calls getView first, so the widget fields are
 * set even if the page's view was never asked for. The subclasses only choose the paper type.
 */
package com.evdanix.online_qbank.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evdanix.online_qbank.R;
import com.evdanix.online_qbank.dao.PaperDao;
import com.evdanix.online_qbank.dao.UserTitleWrongDao;
import com.example.duia.olqbank.bean.UserTitleWrong;
import com.example.duia.olqbank.ui.find.ErrorAdapter;
import com.example.duia.olqbank.ui.find.ScorePage;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A page of the user's wrong questions on the current SKU's papers of one type: each paper with its
 * number of wrong questions, the total, or an empty message.
 */
abstract class WrongListPager extends ScorePage {
    /**
     * Paper type passed to getWrongListByPaperType; the shown subclasses use 1, 3 or 4.
     */
    private final int paperType;
    private View view;
    private TextView online_count;
    private ListView error_jl_list;
    private LinearLayout ll_layout_show_no;
    private TextView tv_show;

    WrongListPager(Activity activity, int paperType) {
        super(activity);
        this.paperType = paperType;
    }

    /** The page's view, made on the first call. */
    @Override
    public View getView() {
        // Later calls return the cached view, so the widget fields below are bound only once.
        if (view != null) {
            return view;
        }
        view = LayoutInflater.from(context).inflate(R.layout.online_wrong_pager, null);
        online_count = (TextView) view.findViewById(R.id.online_count);
        error_jl_list = (ListView) view.findViewById(R.id.error_jl_list);
        ll_layout_show_no = (LinearLayout) view.findViewById(R.id.ll_layout_show_no);
        tv_show = (TextView) view.findViewById(R.id.tv_show);
        return view;
    }

    @Override
    public void loadData() {
        getView();
        List<UserTitleWrong> wrongs = new UserTitleWrongDao(context).getWrongListByPaperType(paperType);
        // LinkedHashMap keeps papers in first-seen order, and the wrongs arrive newest first, so
        // the paper with the latest wrong is listed first. For example, wrongs on papers 7, 5, 7
        // give the map {7=2, 5=1}.
        Map<Integer, Integer> counts = new LinkedHashMap<Integer, Integer>();
        for (UserTitleWrong wrong : wrongs) {
            Integer count = counts.get(wrong.getPaper_id());
            counts.put(wrong.getPaper_id(), count == null ? 1 : count + 1);
        }
        List<String> names = new ArrayList<String>();
        List<String> numbers = new ArrayList<String>();
        // names and numbers are parallel lists: index i of each belongs to the same paper.
        for (Map.Entry<Integer, Integer> paper : counts.entrySet()) {
            names.add(new PaperDao(context).findBy_id(paper.getKey()).getName());
            numbers.add(paper.getValue() + "道");
        }
        // The total counts every wrong, so it equals the sum of the per-paper counts.
        online_count.setText("共错了" + wrongs.size() + "道");
        error_jl_list.setAdapter(new ErrorAdapter(context, names, numbers));
        // With no wrongs the empty layout shows and the list hides; otherwise the reverse.
        ll_layout_show_no.setVisibility(wrongs.isEmpty() ? View.VISIBLE : View.GONE);
        error_jl_list.setVisibility(wrongs.isEmpty() ? View.GONE : View.VISIBLE);
        tv_show.setText("暂无错题");
    }
}
