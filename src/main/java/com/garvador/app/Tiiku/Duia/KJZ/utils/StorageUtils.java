/*
 * Stores lists and figures in ACache as Gson JSON strings, under fixed or SKU-keyed names, and
 * reads them back with a TypeToken for the element type. Readers return null when nothing was
 * stored, because Gson maps a null string to null. The current SKU is not stored here. It is kept
 * in the ssx_sku preference, which saveMainBean writes and getSku matches against the stored list.
 */
package com.garvador.app.Tiiku.Duia.KJZ.utils;

import android.content.Context;

import com.evdanix.qbankbase.bean.PaperList;
import com.evdanix.qbankbase.bean.UserSubjectStatistics;
import com.garvador.app.Tiiku.Duia.KJZ.application.SSXApplication;
import com.garvador.app.Tiiku.Duia.KJZ.bean.BigMainBean;
import com.garvador.app.Tiiku.Duia.KJZ.bean.EliteBean;
import com.garvador.app.Tiiku.Duia.KJZ.bean.SubjectVo;
import com.garvador.app.Tiiku.Duia.KJZ.cache.ACache;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * The SKU list, kept in the app's cache under "main"; the current SKU's subjects ("subject") and
 * its elite posts ("elite<sku>"); the home panel's question bank papers and subject figures.
 */
public class StorageUtils {
    /** The stored SKU list, or null when none was stored yet. */
    public static List<BigMainBean> load(Context context) {
        // The anonymous TypeToken subclass keeps the generic List<BigMainBean> type that Gson
        // needs to build the elements.
        return new Gson().fromJson(ACache.get(context).getAsString("main"), new TypeToken<List<BigMainBean>>() {
        }.getType());
    }

    public static void saveSkuList(Context context, List<BigMainBean> list) {
        ACache.get(context).put("main", new Gson().toJson(list));
    }

    /** The stored SKU whose skuId is the ssx_sku setting, or null. */
    public static BigMainBean getSku(Context context) {
        List<BigMainBean> list = load(context);
        // 1 is used when ssx_sku was never set; through getInt, a value of another type also falls
        // back to 1.
        int sku = PrefUtils.getInt(context, "ssx_sku", 1);
        // The null check sits in the loop condition, so a missing list goes straight to null; the
        // first SKU with a matching id wins.
        for (int i = 0; list != null && i < list.size(); i++) {
            if (list.get(i).getSkuId() == sku) {
                return list.get(i);
            }
        }
        return null;
    }

    public static void saveSubgectList(Context context, List<SubjectVo> list) {
        // One key serves all SKUs, so saving for a new SKU overwrites the previous SKU's subjects.
        ACache.get(context).put("subject", new Gson().toJson(list));
    }

    /** The current SKU's subjects, or null when none were stored. */
    public static List<SubjectVo> getSubgectList(Context context) {
        return new Gson().fromJson(ACache.get(context).getAsString("subject"), new TypeToken<List<SubjectVo>>() {
        }.getType());
    }

    public static void saveEliteList(Context context, List<EliteBean> list, int sku) {
        // Keyed per SKU, e.g. sku 3 is stored as elite3.
        ACache.get(context).put("elite" + sku, new Gson().toJson(list));
    }

    /** The elite posts last fetched for sku, or null. */
    public static List<EliteBean> getEliteList(Context context, int sku) {
        return new Gson().fromJson(ACache.get(context).getAsString("elite" + sku), new TypeToken<List<EliteBean>>() {
        }.getType());
    }

    /** The app's cache (files/MyACache). */
    public static ACache getACache() {
        return ACache.get(SSXApplication.instance);
    }

    /** The question bank papers last shown for a SKU's subject ("paper<sku>_<subject>"). */
    public static void savePaperList(Context context, List<PaperList.PaperListItem> list, int sku, int subjectId) {
        // sku 3 with subject 12 is stored as paper3_12.
        ACache.get(context).put("paper" + sku + "_" + subjectId, new Gson().toJson(list));
    }

    public static List<PaperList.PaperListItem> getPaperList(Context context, int sku, int subjectId) {
        return new Gson().fromJson(ACache.get(context).getAsString("paper" + sku + "_" + subjectId),
                new TypeToken<List<PaperList.PaperListItem>>() {
                }.getType());
    }

    /** The user's figures for a SKU's subject last fetched ("statistics<sku>_<subject>"). */
    public static void saveSubjectStatistics(Context context, UserSubjectStatistics statistics, int sku, int subjectId) {
        ACache.get(context).put("statistics" + sku + "_" + subjectId, new Gson().toJson(statistics));
    }

    public static UserSubjectStatistics getSubjectStatistics(Context context, int sku, int subjectId) {
        // A plain class is enough here, with no TypeToken, since the value is not generic.
        return new Gson().fromJson(ACache.get(context).getAsString("statistics" + sku + "_" + subjectId), UserSubjectStatistics.class);
    }

    /** Makes bean the current SKU (the ssx_sku setting that getSku looks up). */
    public static void saveMainBean(BigMainBean bean, Context context) {
        // Only the id is kept, so the bean must already be in the saved list for getSku to find
        // it.
        PrefUtils.put(context, "ssx_sku", bean.getSkuId());
    }
}
