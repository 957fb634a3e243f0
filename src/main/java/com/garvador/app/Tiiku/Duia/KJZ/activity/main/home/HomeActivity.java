package com.garvador.app.Tiiku.Duia.KJZ.activity.main.home;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.evdanix.puwmanager.newuserwelfare.NewUserWelfareDialogFragmennt;
import com.evdanix.puwmanager.newuserwelfare.NewUserWelfareManager;
import com.garvador.app.Tiiku.Duia.KJZ.utils.AppUtils;
import com.garvador.app.Tiiku.Duia.ZKSSX.R;

import org.androidannotations.annotations.EActivity;

/**
 * The home screen. HomeActivity$1 shows the new-user welfare offer once it has loaded.
 */
@EActivity(R.layout.activity_home)
public class HomeActivity extends AppCompatActivity {
    static Context context;
    NewUserWelfareDialogFragmennt newUserWelfareDialogFragmennt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        NewUserWelfareManager.load(AppUtils.getServerUrl(), new HomeActivity$1(this));
    }
}
