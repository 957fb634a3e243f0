/*
 * Drives one entry row of the Fenlu answer page and the account popup that row opens. Button
 * clicks edit the fragment's row list, or open, climb and close the popup. Taps in the list either
 * descend into an account with children or pick a leaf for this row. The fragment holds the shared
 * state: fenlu_item_list, itemConfigs (the list currently shown) and itemconfigParent (the level
 * above it, null at the top). The popup's adapter is only made when the popup opens, so return and
 * list taps rely on the account button having been pressed first.
 */
package com.example.duia.olqbank.ui.fragment;

import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.duia.olqbank.bean.ItemConfig;
import com.example.duia.olqbank.bean.UserPaperAnswerItem;
import com.example.duia.olqbank.db.ItemConfig_Dao;
import com.example.resources.R;

import java.util.List;

/**
 * An entry row's buttons: plus adds a row, minus removes this one, the account opens the account
 * tree (a folder opens, return goes up, an account is chosen, close shuts it).
 */
public class FenluItemClickListener implements View.OnClickListener, AdapterView.OnItemClickListener {
    private Olqbank_Fenlu_AnswerFragment fragment;
    private int position;
    private ListView subjectListView;
    private TextView subjectName;
    private PopupWindow pop;
    private View titleBar;

    public FenluItemClickListener(Olqbank_Fenlu_AnswerFragment fragment, int position, ListView subjectListView,
                                  TextView subjectName, PopupWindow pop, View titleBar) {
        this.fragment = fragment;
        this.position = position;
        this.subjectListView = subjectListView;
        this.subjectName = subjectName;
        this.pop = pop;
        this.titleBar = titleBar;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.olquank_answer_add_flag) {
            // The new row is tied to the fragment's userpaper_id and has its sync set to -1 right
            // after construction.
            UserPaperAnswerItem item = new UserPaperAnswerItem(0, -1, 0, "借", "", "", 0.0, "", 0.0, 0, "", "", fragment.userpaper_id);
            item.setSync(-1);
            // Appending at the end leaves the positions of existing rows unchanged.
            fragment.fenlu_item_list.add(item);
            fragment.fenLuAdapter.notifyDataSetChanged();
        } else if (id == R.id.olquank_answer_sub_flag) {
            fragment.fenlu_item_list.remove(position);
            fragment.fenLuAdapter.notifyDataSetChanged();
        } else if (id == R.id.yijikemu) {
            // Opening always starts at the top level (parent id 0) with no parent, whatever level
            // was shown last time.
            fragment.itemconfigParent = null;
            fragment.itemConfigs = new ItemConfig_Dao(fragment.mcontext).getItemConfigByParentId(0);
            fragment.fenLuSubjectAdapter = fragment.new FenluSubjectAdapter(fragment.itemConfigs, fragment.mcontext);
            subjectListView.setAdapter(fragment.fenLuSubjectAdapter);
            // This listener also takes taps in the popup list, so an account picked there lands on
            // this row's position.
            subjectListView.setOnItemClickListener(this);
            pop.showAtLocation(fragment.LayoutView, Gravity.TOP, 0, 0);
        } else if (id == R.id.olqbank_answer_fenlu_subject_return_layout) {
            // At the top level there is no parent, so return does nothing.
            if (fragment.itemconfigParent != null) {
                int parentId = fragment.itemconfigParent.getParent_id();
                ItemConfig_Dao dao = new ItemConfig_Dao(fragment.mcontext);
                // Climbs one level: the new parent is the current parent's own parent, or null
                // when that is 0. The list then shows the children of that id. For example, parent
                // 15 with parent_id 3 makes 3 the parent and shows 3's children.
                fragment.itemconfigParent = parentId == 0 ? null : dao.findBy_id(parentId);
                showConfigs(dao.getItemConfigByParentId(parentId));
            }
        } else if (id == R.id.olqbank_answer_fenlu_subject_close_layout) {
            pop.dismiss();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
        ItemConfig config = fragment.itemConfigs.get(index);
        // is_leaf -1 marks an account with children: it becomes the parent, and its children
        // replace the list. Any other value is an account the user can pick.
        if (config.getIs_leaf() == -1) {
            fragment.itemconfigParent = config;
            showConfigs(new ItemConfig_Dao(fragment.mcontext).getItemConfigByParentId(config.getId()));
        } else {
            // The picked name is saved into the fragment's row and shown on this row's button
            // before the popup closes.
            fragment.setFenLuItemSubjectNameByPos(position, config.getItem_name());
            subjectName.setText(config.getItem_name());
            pop.dismiss();
        }
    }

    /**
     * Keeps fragment.itemConfigs and the adapter on the same list, because onItemClick indexes
     * itemConfigs by the tapped position.
     */
    private void showConfigs(List<ItemConfig> configs) {
        fragment.itemConfigs = configs;
        fragment.fenLuSubjectAdapter.setItemConfigs(configs);
        fragment.fenLuSubjectAdapter.notifyDataSetChanged();
    }
}
