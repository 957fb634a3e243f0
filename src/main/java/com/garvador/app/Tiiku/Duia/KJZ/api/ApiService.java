package com.garvador.app.Tiiku.Duia.KJZ.api;

import com.garvador.app.Tiiku.Duia.KJZ.bean.BaseModle;
import com.garvador.app.Tiiku.Duia.KJZ.bean.BigMainBean;
import com.garvador.app.Tiiku.Duia.KJZ.bean.User;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The app server's calls. The text answers are "10001" for success, "10002" for a phone number
 * with no account, or the server's message.
 */
public interface ApiService {
    static ApiService getInstance() {
        return ApiClient.getService();
    }

    @GET("sku/list")
    Call<BaseModle<List<BigMainBean>>> getSkuList(@Query("version") int serverVersion);

    @FormUrlEncoded
    @POST("user/login")
    Call<BaseModle<User>> login(@Field("account") String account, @Field("password") String password);

    @FormUrlEncoded
    @POST("user/thirdLogin")
    Call<BaseModle<User>> thirdLogin(@Field("platformKey") String platformKey, @Field("nickname") String nickname,
                                     @Field("icon") String iconUrl, @Field("email") String email);

    @FormUrlEncoded
    @POST("code/register")
    Call<String> sendRegisterCode(@Field("appType") int appType, @Field("phone") String phone, @Field("nickname") String nickname);

    @FormUrlEncoded
    @POST("user/register")
    Call<String> register(@Field("username") String username, @Field("phone") String phone, @Field("password") String password,
                          @Field("source") String source, @Field("type") int type, @Field("code") String code);

    @FormUrlEncoded
    @POST("code/forget")
    Call<String> sendForgetPasswordCode(@Field("appType") int appType, @Field("phone") String phone);

    @FormUrlEncoded
    @POST("code/forget/verify")
    Call<String> verifyForgetPasswordCode(@Field("appType") int appType, @Field("phone") String phone, @Field("code") String code);

    @FormUrlEncoded
    @POST("user/password/reset")
    Call<String> resetPassword(@Field("phone") String phone, @Field("password") String password);
}
