/*
 * Writes JPush's result code and tag set to the info log under the "JPush" tag. It ignores the
 * alias and does nothing else with the result.
 */
package com.garvador.app.Tiiku.Duia.KJZ.activity.main.home.slindingmenu;

import android.util.Log;

import java.util.Set;

import cn.jpush.android.api.TagAliasCallback;

/** JPush's answer to the side menu's setTags: logged. */
class JPushTagCallback implements TagAliasCallback {
    @Override
    public void gotResult(int responseCode, String alias, Set<String> tags) {
        Log.i("JPush", "setTags " + responseCode + " " + tags);
    }
}
