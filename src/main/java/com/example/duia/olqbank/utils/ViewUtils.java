/*
 * Looks up a view by id under the given view and returns whatever findViewById finds.
 */
package com.example.duia.olqbank.utils;

import android.view.View;

public class ViewUtils {
    public static View get(View view, int id) {
        return view.findViewById(id);
    }
}
