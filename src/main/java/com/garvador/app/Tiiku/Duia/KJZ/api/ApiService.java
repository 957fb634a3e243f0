/*
 * Declares the app server's endpoints for Retrofit, each resolved against ApiClient.BASE_URL. Form
 * posts send their arguments as url-encoded fields, and gets send them as query parameters. Calls
 * that return Call are one-shot requests run with enqueue or execute. Those that return Observable
 * feed RxJava chains through ApiClient's RxJava2 adapter. String answers come back as raw text
 * through the scalars converter, and the others come back as JSON parsed by Gson into BaseModle
 * wrappers.
 */
package com.garvador.app.Tiiku.Duia.KJZ.api;

import com.garvador.app.Tiiku.Duia.KJZ.bean.AdvertisingVo;
import com.garvador.app.Tiiku.Duia.KJZ.bean.AnswerBean;
import com.garvador.app.Tiiku.Duia.KJZ.bean.BaseModle;
import com.garvador.app.Tiiku.Duia.KJZ.bean.BigMainBean;
import com.garvador.app.Tiiku.Duia.KJZ.bean.BookCommodityListBean;
import com.garvador.app.Tiiku.Duia.KJZ.bean.EliteBean;
import com.garvador.app.Tiiku.Duia.KJZ.bean.MsgBean;
import com.garvador.app.Tiiku.Duia.KJZ.bean.OrderForGoods;
import com.garvador.app.Tiiku.Duia.KJZ.bean.ShareContentVo;
import com.garvador.app.Tiiku.Duia.KJZ.bean.SignBean;
import com.garvador.app.Tiiku.Duia.KJZ.bean.User;
import com.garvador.app.Tiiku.Duia.KJZ.bean.VideoVo;
import com.garvador.app.Tiiku.Duia.KJZ.bean.WxPayBean;
import com.garvador.app.Tiiku.Duia.KJZ.bean.inspiration.PicCategories;
import com.ssx.library.bean.UserAreaBean;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * The app server's calls. The text answers are "10001" for success, "10002" for a phone number
 * with no account, or the server's message.
 */
public interface ApiService {
    /**
     * Returns the shared service from ApiClient, which builds it on the first call.
     */
    static ApiService getInstance() {
        return ApiClient.getService();
    }

    /**
     * The SKU list for the given server version, as a BaseModle of BigMainBean entries.
     */
    @GET("sku/list")
    Call<BaseModle<List<BigMainBean>>> getSkuList(@Query("version") int serverVersion);

    /**
     * Sends the account and password as plain form fields; the answer carries the User inside a
     * BaseModle.
     */
    @FormUrlEncoded
    @POST("user/login")
    Call<BaseModle<User>> login(@Field("account") String account, @Field("password") String password);

    /**
     * Signs in through another platform using its key and profile fields; the answer is a User, as
     * with login.
     */
    @FormUrlEncoded
    @POST("user/thirdLogin")
    Call<BaseModle<User>> thirdLogin(@Field("platformKey") String platformKey, @Field("nickname") String nickname,
                                     @Field("icon") String iconUrl, @Field("email") String email);

    /**
     * Asks the server to send a registration code to the phone; the answer is raw text.
     */
    @FormUrlEncoded
    @POST("code/register")
    Call<String> sendRegisterCode(@Field("appType") int appType, @Field("phone") String phone, @Field("nickname") String nickname);

    /**
     * Creates the account with the code the user received; type and source go along as form
     * fields, and the answer is raw text.
     */
    @FormUrlEncoded
    @POST("user/register")
    Call<String> register(@Field("username") String username, @Field("phone") String phone, @Field("password") String password,
                          @Field("source") String source, @Field("type") int type, @Field("code") String code);

    /**
     * Requests a password-recovery code for the phone; the answer is raw text.
     */
    @FormUrlEncoded
    @POST("code/forget")
    Call<String> sendForgetPasswordCode(@Field("appType") int appType, @Field("phone") String phone);

    /**
     * Checks a recovery code for the phone under code/forget/verify; the answer is raw text.
     */
    @FormUrlEncoded
    @POST("code/forget/verify")
    Call<String> verifyForgetPasswordCode(@Field("appType") int appType, @Field("phone") String phone, @Field("code") String code);

    /**
     * Sets a new password by phone alone; unlike changePassword it sends no user id and no old
     * password.
     */
    @FormUrlEncoded
    @POST("user/password/reset")
    Call<String> resetPassword(@Field("phone") String phone, @Field("password") String password);

    /**
     * Requests a code for the phone; unlike the other code requests it sends no appType.
     */
    @FormUrlEncoded
    @POST("code/mobile")
    Call<String> sendMobileCode(@Field("phone") String phone);

    /** Checks the code sent to the phone and binds the phone to the user's account. */
    @FormUrlEncoded
    @POST("user/mobile/bind")
    Call<String> checkMobileCode(@Field("userId") int userId, @Field("phone") String phone, @Field("code") String code);

    /** Updates the user's nickname, email and password; the answer is "10001" or the server's code. */
    @FormUrlEncoded
    @POST("user/update")
    Call<String> updateOneInfo(@Field("userId") int userId, @Field("email") String email, @Field("username") String username,
                               @Field("password") String password, @Field("picUrl") String picUrl);

    /** Uploads the user's avatar (a picture file, Base64); the answer holds its address. */
    @FormUrlEncoded
    @POST("user/avatar")
    Call<BaseModle<String>> updateHeaderImage(@Field("userId") int userId, @Field("image") String image);

    /**
     * Sends the user id with both the old and the new password; the answer is raw text.
     */
    @FormUrlEncoded
    @POST("user/password/change")
    Call<String> changePassword(@Field("userId") int userId, @Field("oldPassword") String oldPassword,
                                @Field("newPassword") String newPassword);

    /** The "me" tab: this week's learning days, Monday first. */
    @GET("me/weekLearns")
    Observable<BaseModle<List<Boolean>>> getWeekLearns(@Query("userId") String userId, @Query("skuId") int skuId);

    /** The "me" tab: how many classes the user finished (skuId, userId). */
    @GET("me/finishedNum")
    Observable<BaseModle<Integer>> getFinishedNum(@QueryMap Map<String, String> params);

    /** The "me" tab: how many replies to the user's posts are unread (userId, groupIds). */
    @GET("me/replyRedDot")
    Observable<BaseModle<Integer>> getReplyRedDot(@QueryMap Map<String, String> params);

    /** What to share for a kind of page (type 1: a message page). */
    @GET("share/content")
    Call<BaseModle<ShareContentVo>> getShareContent(@Query("type") int type);

    /** The home tab: page page (from 1, in turn) of the SKU forum's elite posts. */
    @GET("home/eliteTopic")
    Observable<BaseModle<List<EliteBean>>> getEliteTopic(@Query("userId") int userId, @Query("sku") int sku, @Query("page") int page);

    /** The home tab: the SKU forum's topics in two groups, the most replied and the newest. */
    @GET("home/answerTopic")
    Observable<BaseModle<List<List<AnswerBean>>>> getAnswerTopic(@Query("userId") int userId, @Query("sku") int sku);

    /**
     * A SKU's course list as VideoVo items, for an RxJava chain.
     */
    @GET("home/courseList")
    Observable<BaseModle<List<VideoVo>>> findCourseList(@Query("sku") int sku);

    /** The home tab's banner ad of a kind (1: the top one) for a SKU. */
    @GET("home/banner")
    Observable<BaseModle<AdvertisingVo>> findBanner(@Query("sku") int sku, @Query("type") int type);

    /**
     * A SKU's inspiration picture categories, the same PicCategories type that
     * HomeInspirationAdapter binds.
     */
    @GET("home/inspiration")
    Observable<BaseModle<List<PicCategories>>> findInspiration(@Query("sku") int sku);

    /** The home message popup of a SKU: its latest message, or none. */
    @GET("message/home")
    Call<BaseModle<MsgBean>> getHomeMessage(@Query("sku") int sku, @Query("version") int serverVersion);

    /** The user's areas (by SKU). */
    @GET("user/area")
    Observable<BaseModle<UserAreaBean>> getUserArea(@Query("userId") int userId, @Query("version") int serverVersion);

    /** The user's sign-in record in a SKU's special area. */
    @GET("user/sign")
    Observable<BaseModle<SignBean>> getSignData(@Query("userId") int userId, @Query("skuId") int skuId);

    /** The book goods of a SKU. */
    @GET("book/commodity/list")
    Observable<BaseModle<BookCommodityListBean>> getBookCommodityList(@Query("skuId") int skuId);

    /** Whether the user bought the SKU's book ("paid" or "unpaid"), the book page's check after a payment. */
    @GET("book/order/status")
    Observable<BaseModle<String>> fetchStartUpArea(@Query("userId") long userId, @Query("skuId") int skuId);

    /** Makes an order of a goods for a user. */
    @FormUrlEncoded
    @POST("order/create")
    Call<BaseModle<OrderForGoods>> createOrder(@Field("userId") String userId, @Field("comId") String comId);

    /** The SKUs whose books the user bought. */
    @GET("book/purchase")
    Call<BaseModle<List<Integer>>> getPurchasedSkus(@Query("userId") String userId);

    /** An order's WeChat pay package. */
    @GET("pay/wx/package")
    Call<BaseModle<WxPayBean>> getWxPayPackage(@Query("orderId") int orderId);
}
