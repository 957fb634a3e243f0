/*
 * Adds nothing to MyFragmentPagerAdapter: it only names the pager type and passes the manager and
 * fragment list straight through.
 */
package com.garvador.app.Tiiku.Duia.KJZ.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * The home tab's per-subject top fragments (HomeNTopFragment), in the subjects' order.
 */
public class HomeTopFragmentAdapter extends MyFragmentPagerAdapter {
    public HomeTopFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, fragments);
    }
}
