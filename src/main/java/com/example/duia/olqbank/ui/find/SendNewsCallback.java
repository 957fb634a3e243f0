/*
 * Handles the reply to a sent question. The progress dialog closes in every case, whether the call
 * returns a body or fails outright.
 */
package com.example.duia.olqbank.ui.find;

import com.example.duia.olqbank.utils.SpUtils;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The teacher's server kept the question (state 0): the title is marked as asked
 * (TITLE_ID_SENDED, ids joined by commas) and the screen closes. Otherwise its reason is shown.
 */
public class SendNewsCallback implements Callback<JsonObject> {
    private OlqbankSendQuesActivity activity;

    public SendNewsCallback(OlqbankSendQuesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        activity.dismissProgressDialog();
        JsonObject answer = response.body();
        if (answer != null && answer.get("state").getAsInt() == 0) {
            activity.showToast("提交成功，老师会尽快回复");
            // Appending keeps earlier ids: with 12 stored and title 40 sent, the value becomes
            // 12,40. An empty value takes the id alone, so it gets no leading comma.
            String sent = SpUtils.getString(activity.mContext, "TITLE_ID_SENDED", "");
            String id = String.valueOf(activity.title.getId());
            SpUtils.putString(activity.mContext, "TITLE_ID_SENDED", sent.isEmpty() ? id : sent + "," + id);
            activity.finish();
        } else {
            // A body without stateInfo, or no body at all, falls back to the generic failure text.
            activity.showToast(answer != null && answer.has("stateInfo") ? answer.get("stateInfo").getAsString() : "提交失败");
        }
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        // Retrofit calls this on network errors or when the request or reply could not be
        // processed, so there is no body to read.
        activity.dismissProgressDialog();
        activity.showToast("提交失败");
    }
}
