package com.garvador.app.Tiiku.Duia.KJZ.utils;

import com.garvador.app.Tiiku.Duia.KJZ.bean.BigMainBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CommonUtils {
    /** The SKU list in the order the app shows it: by SKU id. ssx_position counts in this order. */
    public static ArrayList<BigMainBean> sortSkuList(List<BigMainBean> list) {
        ArrayList<BigMainBean> sorted = new ArrayList<>(list);
        Collections.sort(sorted, Comparator.comparingInt(BigMainBean::getSkuId));
        return sorted;
    }
}
