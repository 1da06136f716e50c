/*
 * Retrofit interface for the merchant backend's HTTP calls. Each method ends with a Continuation
 * and returns Object, which is the Java form of a Kotlin suspend function. Retrofit uses that
 * Continuation to resume the caller with the parsed ResponseBean<T>. Every path starts with a
 * slash, so Retrofit resolves it against the host of the base URL and drops any path in that base
 * URL. Arguments reach the server in four ways: Query annotations add them to the URL even on
 * POST, Field sends a form body, Body goes through the configured converter, and Part builds a
 * multipart request.
 */
package merchantapi;

import com.calmevel.common.bean.ResponseBean;
import com.calmevel.merchant.bean.AppThemeBean;
import com.calmevel.merchant.bean.AuthInfo;
import com.calmevel.merchant.bean.BindAliPayEcho;
import com.calmevel.merchant.bean.BindInfoBean;
import com.calmevel.merchant.bean.CheckAccountBean;
import com.calmevel.merchant.bean.DiamondRecordBean;
import com.calmevel.merchant.bean.IdCardAuthResultBean;
import com.calmevel.merchant.bean.LoginBean;
import com.calmevel.merchant.bean.PaymentOrderBean;
import com.calmevel.merchant.bean.ReceiveRewardBean;
import com.calmevel.merchant.bean.UserApplyInfoBean;
import com.calmevel.merchant.bean.UserIdCardBean;
import com.calmevel.merchant.bean.UserProfileBean;
import com.calmevel.merchant.bean.UserWalletDetailBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface MerchantApi {

    /**
     * No arguments are passed, so any user identity has to come from headers or interceptors set
     * up outside this interface.
     */
    @GET("/api/account/getBindInfo")
    Object getBindInfo(Continuation<? super ResponseBean<BindInfoBean>> $completion);

    /**
     * Device and version details travel as separate headers on this single call, while the
     * registration data itself goes in a RequestBody the caller has already encoded.
     */
    @POST("/api/sdk/v2/register")
    Object register(
            @Header(value = "x-time") String time,
            @Header(value = "x-sdk-version") String sdkVersion,
            @Header(value = "x-app-version") String appVersion,
            @Header(value = "x-package-name") String packageName,
            @Header(value = "x-deviceId") String deviceId,
            @Header(value = "x-system-version") String systemVersion,
            @Header(value = "x-dtoken") String dtoken,
            @Body RequestBody body,
            Continuation<? super ResponseBean<LoginBean>> $completion);

    /**
     * Although this is a POST, phoneToken and type go in the query string and the request has no
     * body.
     */
    @POST("/api/account/integratedLogin")
    Object integratedLogin(@Query("phoneToken") String phoneToken, @Query("type") int type, Continuation<? super ResponseBean<LoginBean>> $completion);

    /**
     * The ID number, the name and both image URLs go in the query string, so they appear in the
     * full request URL.
     */
    @POST("/api/apply/idcardAudit")
    Object submitIdCardAudit(
            @Query("idcard") String idCard,
            @Query("name") String name,
            @Query("cardFrontImgUrl") String cardFrontImgUrl,
            @Query("cardBackImgUrl") String cardBackImgUrl,
            Continuation<? super ResponseBean<Object>> $completion);

    @GET("/api/accountManage/getPhone")
    Object getPhone(@Query("accountNo") String accountNo, Continuation<? super ResponseBean<CheckAccountBean>> $completion);

    @POST("/api/accountManage/uploadPhone")
    Object uploadPhone(@Body com.google.gson.JsonObject body, Continuation<? super ResponseBean<String>> $completion);

    /**
     * The list is serialised by the converter, so each element has to be a type the converter can
     * write.
     */
    @POST("/api/accountManage/uploadRequestResult")
    Object uploadRequestResult(@Body ArrayList<Object> results, Continuation<? super ResponseBean<String>> $completion);

    @POST("/api/deal/paymentOrder")
    Object paymentOrder(@Body com.google.gson.JsonObject body, Continuation<? super ResponseBean<PaymentOrderBean>> $completion);

    /**
     * Each map entry becomes its own query parameter, and Retrofit writes each value with
     * toString.
     */
    @POST("/api/apply/submitAlipay")
    Object submitAlipay(@QueryMap HashMap<String, Object> params, Continuation<? super ResponseBean<Object>> $completion);

    @GET("/api/apply/getUserAlipay")
    Object getUserAlipay(Continuation<? super ResponseBean<BindAliPayEcho>> $completion);

    @GET("/api/team/user/getUserIdcard")
    Object getTeamUserIdCard(@Query("type") int type, Continuation<? super ResponseBean<AuthInfo>> $completion);

    @GET("/api/apply/getUserIdCard")
    Object getUserIdCard(Continuation<? super ResponseBean<UserIdCardBean>> $completion);

    /**
     * Takes the same parameters and returns the same type as getAccountRecord; only the path
     * differs.
     */
    @GET("/api/apply/v1/getAccountRecord202510")
    Object getAccountRecord202510(
            @Query("type") int type,
            @Query("screenType") int screenType,
            @Query("date") String date,
            @Query("pageNum") int pageNum,
            @Query("pageSize") int pageSize,
            Continuation<? super ResponseBean<UserWalletDetailBean>> $completion);

    @GET("/api/apply/v1/getAccountRecord")
    Object getAccountRecord(
            @Query("type") int type,
            @Query("screenType") int screenType,
            @Query("date") String date,
            @Query("pageNum") int pageNum,
            @Query("pageSize") int pageSize,
            Continuation<? super ResponseBean<UserWalletDetailBean>> $completion);

    @GET("/api/user/profile/getUserProfile")
    Object getUserProfile(Continuation<? super ResponseBean<UserProfileBean>> $completion);

    @POST("/api/user/profile/editUserProfile")
    Object editUserProfile(@Body HashMap<String, Object> params, Continuation<? super ResponseBean<String>> $completion);

    /**
     * Results are paged. pageNum and pageSize go out exactly as given, and the response is a plain
     * list rather than a wrapper object.
     */
    @GET("/api/wallet/diamondDetail")
    Object getDiamondDetail(
            @Query("type") int type,
            @Query("date") String date,
            @Query("pageNum") int pageNum,
            @Query("pageSize") int pageSize,
            Continuation<? super ResponseBean<List<DiamondRecordBean>>> $completion);

    @GET("/api/apply/v1/getApplyInfo")
    Object getApplyInfo(Continuation<? super ResponseBean<UserApplyInfoBean>> $completion);

    @GET("/api/user/getHeadIcon")
    Object getHeadIcon(Continuation<? super ResponseBean<List<String>>> $completion);

    /**
     * Must be sent as multipart. The type part gets its name from the annotation, while the image
     * MultipartBody.Part has no name there, so it has to carry its own Content-Disposition header.
     */
    @Multipart
    @POST("/api/common/uploadImage")
    Object uploadImage(@Part("type") RequestBody type, @Part MultipartBody.Part image, Continuation<? super ResponseBean<String>> $completion);

    @POST("/api/trade/tradeIdCardAuth")
    Object tradeIdCardAuth(@Query("idcard") String idCard, @Query("name") String name, Continuation<? super ResponseBean<IdCardAuthResultBean>> $completion);

    /**
     * money is a String, so its format is sent exactly as the caller writes it.
     */
    @POST("/api/apply/v2/submitApply")
    Object submitApply(
            @Query("money") String money,
            @Query("type") int type,
            @Query("first") int first,
            @Query("source") int source,
            @Query("taxRequestId") String taxRequestId,
            Continuation<? super ResponseBean<ReceiveRewardBean>> $completion);

    /**
     * FormUrlEncoded is required for Field parameters, and the phone and type are sent as a
     * form-encoded body.
     */
    @FormUrlEncoded
    @POST("/api/account/sendVCode")
    Object sendVCode(@Field("phone") String phone, @Field("type") int type, Continuation<? super ResponseBean<LoginBean>> $completion);

    @FormUrlEncoded
    @POST("/api/account/phoneLogin")
    Object phoneLogin(@Field("phone") String phone, @Field("vcode") String vcode, Continuation<? super ResponseBean<LoginBean>> $completion);

    @FormUrlEncoded
    @POST("/api/account/bindPhone")
    Object bindPhone(@Field("phone") String phone, @Field("vcode") String vcode, Continuation<? super ResponseBean<LoginBean>> $completion);

    @POST("/api/message/umengToken")
    Object uploadUmengToken(@Query("deviceToken") String deviceToken, Continuation<? super ResponseBean<Object>> $completion);

    @GET("/api/sdk/guide")
    Object getSdkGuide(Continuation<? super ResponseBean<AppThemeBean>> $completion);

    @GET("/api/team/user/realNameDetection")
    Object realNameDetection(@Query("type") int type, Continuation<? super ResponseBean<String>> $completion);

    /**
     * Wraps the result in the ResponseBean from com.calmevel.common.network, not the
     * com.calmevel.common.bean one imported for the other calls.
     */
    @GET("/api/user/checkAdult")
    Object checkAdult(@Query("type") int type, Continuation<? super com.calmevel.common.network.ResponseBean<Object>> $completion);

    /**
     * The JsonObject body is sent as the converter writes it, with no fixed fields checked here.
     */
    @POST("/api/message/pushToken")
    Object pushToken(@Body com.google.gson.JsonObject body, Continuation<? super ResponseBean<Object>> $completion);
}
