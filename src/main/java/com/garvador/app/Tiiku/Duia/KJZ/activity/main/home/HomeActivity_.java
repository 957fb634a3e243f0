package com.garvador.app.Tiiku.Duia.KJZ.activity.main.home;

import android.os.Bundle;

import com.garvador.app.Tiiku.Duia.ZKSSX.R;

/**
 * Sets HomeActivity's layout, activity_home, once HomeActivity's onCreate has run.
 */
public final class HomeActivity_ extends HomeActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
    }
}
