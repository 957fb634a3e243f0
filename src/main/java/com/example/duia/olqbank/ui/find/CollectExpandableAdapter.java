/*
 * Adapter for an ExpandableListView that pairs each first-level exam point with its second-level
 * points and shows a name and a count text on every row. The four lists are kept by reference and
 * read in parallel by group and child position. Group and child rows share one layout through row,
 * and children are indented.
 */
package com.example.duia.olqbank.ui.find;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.example.duia.olqbank.bean.Exampoint;
import com.example.resources.R;

import java.util.ArrayList;
import java.util.List;

/**
 * First-level exam points with their second-level children, each with its count of questions.
 */
public class CollectExpandableAdapter extends BaseExpandableListAdapter {
    private Context context;
    private List<Exampoint> groups;
    /**
     * There must be an entry for every group, since getChildrenCount reads it; an empty list gives
     * a group with no children.
     */
    private List<ArrayList<Exampoint>> children;
    /**
     * Counts are display strings, one per group, in group order.
     */
    private List<String> groupCounts;
    /**
     * Same shape as children: childCounts.get(g).get(c) is the count text of
     * children.get(g).get(c).
     */
    private List<ArrayList<String>> childCounts;
    private String type;

    public CollectExpandableAdapter(Context context, List<Exampoint> groups, List<ArrayList<Exampoint>> children,
                                    List<String> groupCounts, List<ArrayList<String>> childCounts, String type) {
        this.context = context;
        this.groups = groups;
        this.children = children;
        this.groupCounts = groupCounts;
        this.childCounts = childCounts;
        this.type = type;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return children.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return children.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are just positions, and hasStableIds returns false, so the list does not expect an
        // id to stay with its row when the data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        return row(convertView, parent, groups.get(groupPosition).getName(), groupCounts.get(groupPosition));
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Four leading spaces indent a child under its group, since children use the same layout.
        return row(convertView, parent, "    " + children.get(groupPosition).get(childPosition).getName(),
                childCounts.get(groupPosition).get(childPosition));
    }

    /**
     * Inflates olqbank_item_count only when there is no view to recycle, then sets both texts
     * every time, so a reused view never keeps another row's text.
     */
    private View row(View convertView, ViewGroup parent, String name, String count) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.olqbank_item_count, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_item_name)).setText(name);
        ((TextView) convertView.findViewById(R.id.tv_item_count)).setText(count);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Rows that report false here are not clickable, and then the child click listener would
        // not fire.
        return true;
    }
}
