/*
 * Stand-in for the maker's online-config module: update() asks the config server (the app's
 * server, app.server) for its settings and keeps them in the app's preferences, under
 * "online_<name>", where getConfigParams reads them; a setting not there reads "".
 */
package com.evdanix.onlineconfig.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.garvador.app.Tiiku.Duia.KJZ.api.ApiClient;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OnlineConfigAgent {
    private static final OnlineConfigAgent INSTANCE = new OnlineConfigAgent();
    private final OkHttpClient client = new OkHttpClient();

    public static OnlineConfigAgent getInstance() {
        return INSTANCE;
    }

    public String getConfigParams(Context context, String name) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("online_" + name, "");
    }

    /** Fetches the settings in the background; unreachable or refused, the kept ones stay. */
    public void update(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        client.newCall(new Request.Builder().url(ApiClient.BASE_URL + "onlineconfig/params").build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.w("OnlineConfig", "update failed: " + e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try (Response answer = response) {
                    if (!answer.isSuccessful()) {
                        return;
                    }
                    JsonObject params = new Gson().fromJson(answer.body().string(), JsonObject.class).getAsJsonObject("resInfo");
                    SharedPreferences.Editor editor = prefs.edit();
                    for (Map.Entry<String, JsonElement> param : params.entrySet()) {
                        editor.putString("online_" + param.getKey(), param.getValue().getAsString());
                    }
                    editor.apply();
                }
            }
        });
    }
}
