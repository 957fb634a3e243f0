/* Stand-in for the maker's novice-tips module: a tip shown over a screen until the user has
 * acted on it once (remembered in the preferences under the view's id name). */
package com.evdanix.novicetips;

import android.content.Context;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.widget.TextView;

public class PromptView extends TextView {
    public PromptView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private String key() {
        return "prompt_" + getResources().getResourceEntryName(getId());
    }

    /** Whether the tip was not yet dismissed. */
    public boolean isNeedShow() {
        return !PreferenceManager.getDefaultSharedPreferences(getContext()).getBoolean(key(), false);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    /** Hides the tip for good. */
    public void dismissTip() {
        hide();
        PreferenceManager.getDefaultSharedPreferences(getContext()).edit().putBoolean(key(), true).apply();
    }
}
