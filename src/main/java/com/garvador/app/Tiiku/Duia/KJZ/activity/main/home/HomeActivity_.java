package com.garvador.app.Tiiku.Duia.KJZ.activity.main.home;

/**
 * HomeActivity under its AndroidAnnotations name. HomeActivity sets its own layout,
 * activity_home, and fragments, since the receivers start HomeActivity directly.
 */
public final class HomeActivity_ extends HomeActivity {
}
