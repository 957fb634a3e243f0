/*
 * Stores the subject's VIP module ids as a comma-separated string in private preferences and reads
 * them back as filter items, always led by the all item with type -1.
 */
package com.evdanix.qbankbase.utils;

import android.content.Context;
import android.text.TextUtils;

import com.evdanix.qbankbase.bean.QbankListFilterVo;
import com.evdanix.qbankbase.bean.Subject;
import com.evdanix.qbankbase.utils.ErrorListFilterPopHelper.FilterType;

import java.util.ArrayList;
import java.util.List;

/**
 * The lists' filter choices: "all", then the paper types of the subject's VIP modules, kept in preferences.
 */
public class FilterUtils {
    private static final String PREFS = "qbank_filter";
    private static final String KEY_TYPES = "vip_types";

    public static void saveVipModules(List<Subject.Module> modules, Context context) {
        StringBuilder types = new StringBuilder();
        for (Subject.Module module : modules) {
            // Every id is followed by a comma: ids 2 and 10 become "2,10,", and an empty list
            // stores an empty string.
            types.append(module.getModuleId()).append(',');
        }
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_TYPES, types.toString()).apply();
    }

    public static List<QbankListFilterVo.FilterItem> getFilterItems(Context context) {
        List<QbankListFilterVo.FilterItem> items = new ArrayList<>();
        items.add(new QbankListFilterVo.FilterItem("全部", -1));
        String types = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_TYPES, "");
        // TextUtils.split keeps the trailing empty piece, so "2,10," yields "2", "10" and "", and
        // the empty check drops the last one; an empty string yields no pieces and only the all
        // item.
        for (String type : TextUtils.split(types, ",")) {
            if (!type.isEmpty()) {
                items.add(new QbankListFilterVo.FilterItem(FilterType.name(Integer.parseInt(type)), Integer.parseInt(type)));
            }
        }
        return items;
    }
}
