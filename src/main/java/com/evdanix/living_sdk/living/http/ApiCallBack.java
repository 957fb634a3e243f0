/*
 * Adapts a Retrofit Callback to the live server's states. Subclasses must implement onSuccess and
 * may override onFailure and onException, which do nothing by default.
 */
package com.evdanix.living_sdk.living.http;

import android.content.Context;

import com.evdanix.living_sdk.living.basemodel.BaseModle;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A live server call's answer, on the main thread: state 0 goes to onSuccess, a refusal with the
 * server's reason (stateInfo) to onException, and no answer or a refusal without a reason to
 * onFailure.
 */
public abstract class ApiCallBack<T> implements Callback<T> {
    protected final Context context;

    public ApiCallBack(Context context) {
        this.context = context;
    }

    public abstract void onSuccess(T t);

    public void onFailure() {
    }

    public void onException(BaseModle modle) {
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        // T must be a BaseModle type, since the body is cast to one here.
        BaseModle modle = (BaseModle) response.body();
        if (modle == null) {
            onFailure();
        } else if (modle.getState() == 0) {
            onSuccess(response.body());
        } else if (modle.getStateInfo() != null) {
            onException(modle);
        } else {
            onFailure();
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        onFailure();
    }
}
