package com.garvador.app.Tiiku.Duia.KJZ.api;

import com.garvador.app.Tiiku.Duia.KJZ.bean.BaseModle;
import com.garvador.app.Tiiku.Duia.KJZ.bean.BigMainBean;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The app server's calls.
 */
public interface ApiService {
    static ApiService getInstance() {
        return ApiClient.getService();
    }

    @GET("sku/list")
    Call<BaseModle<List<BigMainBean>>> getSkuList(@Query("version") int serverVersion);
}
