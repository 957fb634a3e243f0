/*
 * Loads the testing fragment's advertisement header from the server's reply. When the body has a
 * non-empty image, it stores the message on the fragment, loads the picture and makes the view
 * visible.
 */
package com.example.duia.olqbank.ui.fragment;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.example.duia.olqbank.bean.PushMessageInfo;
import com.garvador.app.Tiiku.Duia.KJZ.api.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The exam points' ad header: an answer with a picture shows it (its address pointed at the app's
 * server setting, as the app's other pictures); none leaves the header hidden.
 */
public class AdvertisementCallback implements Callback<PushMessageInfo> {
    private OlqbankTestingFragment fragment;

    public AdvertisementCallback(OlqbankTestingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<PushMessageInfo> call, Response<PushMessageInfo> response) {
        PushMessageInfo info = response.body();
        if (info != null && !TextUtils.isEmpty(info.getImage())) {
            fragment.advertisementMsg = info;
            // The image path passes through the fragment's getStringReplaceCN, then
            // ApiClient.host, before it is parsed as a Uri.
            fragment.iv_qbank_home_advertisement.setImageURI(Uri.parse(ApiClient.host(fragment.getStringReplaceCN(info.getImage()))));
            fragment.iv_qbank_home_advertisement.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A failed request changes nothing, so the header keeps whatever visibility it already had.
     */
    @Override
    public void onFailure(Call<PushMessageInfo> call, Throwable t) {
    }
}
