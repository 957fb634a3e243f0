/*
 * Builds the filter popup for the question lists. Its rows come from FilterUtils.getFilterItems,
 * each labelled by FilterType.name, and a tap hands that row's type to the FilterClickListener.
 * FilterType fixes the numeric paper types shared by the popup, FilterUtils and getPaperType.
 */
package com.evdanix.qbankbase.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evdanix.library.util.DensityUtils;
import com.evdanix.qbankbase.bean.QbankListFilterVo;

/**
 * The lists' filter popup: one row per filter choice of FilterUtils.
 */
public class ErrorListFilterPopHelper {
    /** The paper types the lists filter by. */
    public static class FilterType {
        public static int homeworkType() {
            return 1;
        }

        public static int chapterType() {
            return 2;
        }

        public static int examPointType() {
            return 3;
        }

        public static int mockExamType() {
            return 4;
        }

        public static int internalPaperType() {
            return 5;
        }

        public static int predictedPaperType() {
            return 6;
        }

        public static int quickPracticeType() {
            return 8;
        }

        public static int pastPaperType() {
            return 10;
        }

        public static int specialType() {
            return -213;
        }

        /** A type's label. */
        static String name(int type) {
            // Maps each type code above to its label; any other code, including -1 for all, falls
            // to the default label, the same text as the all row.
            switch (type) {
                case 1: return "家庭作业";
                case 2: return "章节测试";
                case 3: return "考点练习";
                case 4: return "模考大赛";
                case 5: return "内部押题卷";
                case 6: return "押题卷";
                case 8: return "刷刷题";
                case 10: return "历年真题卷";
                case -213: return "专项练习";
                default: return "全部";
            }
        }
    }

    /** The type of lists opened from a paper: its homework. */
    public static int getPaperType() {
        return FilterType.homeworkType();
    }

    public PopupWindow createFilterPop(Context context, final FilterClickListener listener) {
        LinearLayout rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        rows.setBackgroundColor(Color.WHITE);
        // 12dp converted to pixels for this screen, used on all four sides of every row.
        int padding = DensityUtils.dip2px(context, 12f);
        for (final QbankListFilterVo.FilterItem item : FilterUtils.getFilterItems(context)) {
            TextView row = new TextView(context);
            row.setText(item.getName());
            row.setPadding(padding, padding, padding, padding);
            // Each lambda captures its own final loop item, so a tap reports that row's type,
            // which is -1 for the first row.
            row.setOnClickListener(v -> listener.onFilterSelected(item.getType()));
            rows.addView(row);
        }
        // Wrap-content on both axes sizes the popup to its widest row; the final true makes it
        // focusable, so it takes key input such as back.
        PopupWindow pop = new PopupWindow(rows, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        pop.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        return pop;
    }
}
