/*
 * Builds one error-records page. It counts the user's wrong records per paper, keeps only papers
 * of this page's type, then lists each paper's name with its count through ErrorAdapter, or shows
 * the hint text when nothing matches. getView inflates the view once and reuses it. loadData calls
 * getView first, so it works even before the page is shown. refresh reruns the whole build.
 */
package com.example.duia.olqbank.ui.find;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.example.duia.olqbank.bean.Paper;
import com.example.duia.olqbank.bean.UserTitleWrong;
import com.example.duia.olqbank.db.Paper_Dao;
import com.example.duia.olqbank.db.UserTitleWrong_Dao;
import com.example.resources.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A page of the error records: the papers of one type (1 homework, 2 chapter, 3 past paper) that
 * hold the user's wrong questions, each with how many.
 */
public class ErrorTypePager extends ScorePage {
    private final int paperType;
    private View view;
    private ListView list;
    private TextView tv_show;

    public ErrorTypePager(OlqbankErrorJLActivity activity, int paperType) {
        super(activity);
        this.paperType = paperType;
    }

    @Override
    public View getView() {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.olqbank_error_page, null);
            list = (ListView) view.findViewById(R.id.list);
            tv_show = (TextView) view.findViewById(R.id.tv_show);
        }
        return view;
    }

    @Override
    public void loadData() {
        getView();
        Paper_Dao paperDao = new Paper_Dao(context);
        // Insertion order puts papers in the order their first wrong record comes from
        // getWrongList, and the list rows follow that order.
        Map<Integer, Integer> wrongsByPaper = new LinkedHashMap<Integer, Integer>();
        for (UserTitleWrong wrong : new UserTitleWrong_Dao(context).getWrongList()) {
            Paper paper = paperDao.findBy_id(wrong.getPaper_id());
            // A record whose paper is not found is dropped. Each record counts once, so three
            // records for paper 7 give 7 → 3.
            if (paper != null && paper.getType() == paperType) {
                Integer count = wrongsByPaper.get(paper.getId());
                wrongsByPaper.put(paper.getId(), count == null ? 1 : count + 1);
            }
        }
        List<String> names = new ArrayList<String>();
        List<String> wrongs = new ArrayList<String>();
        for (Map.Entry<Integer, Integer> entry : wrongsByPaper.entrySet()) {
            names.add(paperDao.findBy_id(entry.getKey()).getName());
            wrongs.add(entry.getValue() + "道错题");
        }
        list.setAdapter(new ErrorAdapter(context, names, wrongs));
        // The hint shows only when no paper of this type has a wrong record.
        tv_show.setVisibility(names.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
