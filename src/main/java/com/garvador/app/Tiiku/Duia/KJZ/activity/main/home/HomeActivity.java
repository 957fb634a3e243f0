/*
 * Builds the home screen: finds the SlidingMenu, creates MainFragment and SlindingMenuFragment,
 * gives the menu fragment a new SlindingMenuPresenter, and places both fragments in a single
 * transaction. It then starts the new-user welfare load, whose listener builds a dialog on this
 * activity and may show it. The static context is set first in onCreate because
 * NewUserWelfareListener reads its preference through it.
 */
package com.garvador.app.Tiiku.Duia.KJZ.activity.main.home;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.evdanix.puwmanager.newuserwelfare.NewUserWelfareDialogFragmennt;
import com.evdanix.puwmanager.newuserwelfare.NewUserWelfareManager;
import com.garvador.app.Tiiku.Duia.KJZ.activity.main.home.slindingmenu.SlindingMenuFragment;
import com.garvador.app.Tiiku.Duia.KJZ.activity.main.home.slindingmenu.SlindingMenuPresenter;
import com.garvador.app.Tiiku.Duia.KJZ.utils.AppUtils;
import com.garvador.app.Tiiku.Duia.ZKSSX.R;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import org.androidannotations.annotations.EActivity;

/**
 * The home screen: MainFragment as the content and SlindingMenuFragment in the left side menu.
 * NewUserWelfareListener shows the new-user welfare offer once it has loaded. The receivers start
 * this class itself, so it sets its layout and fragments here, not in HomeActivity_.
 */
@EActivity(R.layout.activity_home)
public class HomeActivity extends AppCompatActivity {
    /**
     * Static, so it holds the latest HomeActivity instance; NewUserWelfareListener reads
     * preferences through it.
     */
    static Context context;
    /**
     * Filled by NewUserWelfareListener on each welfare load.
     */
    NewUserWelfareDialogFragmennt newUserWelfareDialogFragmennt;
    public SlidingMenu slidingMenuLeft;
    SlindingMenuFragment slindingMenufr;
    private MainFragment mainfr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_home);
        slidingMenuLeft = (SlidingMenu) findViewById(R.id.sm_home);
        mainfr = MainFragment.newInstance();
        slindingMenufr = SlindingMenuFragment.newInstance();
        // The presenter is set before the transaction is committed, so it is in place when the
        // fragment is attached.
        slindingMenufr.setPresenter(new SlindingMenuPresenter(slindingMenufr));
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_home_content, mainfr)
                .replace(R.id.fl_home_menu, slindingMenufr)
                .commit();
        NewUserWelfareManager.load(AppUtils.getServerUrl(), new NewUserWelfareListener(this));
    }

    public MainFragment getMainfr() {
        return mainfr;
    }
}
