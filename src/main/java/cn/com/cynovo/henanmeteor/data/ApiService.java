/*
 * Declares every HTTP request the app makes to the weather server as a Retrofit method, and
 * create() asks RetrofitClient to build the implementation from these annotations. Most queries
 * are GETs whose whole URL the caller builds and passes through @Url. Login, token and statistics
 * calls post a RestfulPostBean to a fixed relative path, and the Services.aspx calls post either a
 * prepared RequestBody or a WS2PostBean. Each method returns an RxJava Observable that sends
 * nothing until it is subscribed. The declared element type (BaseResponse<T>, a bare JsonObject or
 * JsonElement, or ResponseBody) tells the converter what to build from the reply.
 */
package cn.com.cynovo.henanmeteor.data;

import cn.com.cynovo.common_base.http.RetrofitClient;
import cn.com.cynovo.common_base.bean.BaseResponse;
import cn.com.cynovo.common_base.bean.LonLatInfo;
import cn.com.cynovo.common_base.bean.RestfulPostBean;
import cn.com.cynovo.common_base.bean.StationInfo;
import cn.com.cynovo.common_base.bean.WS2PostBean;
import cn.com.cynovo.henanmeteor.bean.LoginResponse;
import cn.com.cynovo.henanmeteor.bean.RsaPublicKey;
import cn.com.cynovo.henanmeteor.bean.main.CurrentWeather;
import cn.com.cynovo.henanmeteor.bean.main.ForecastTime;
import cn.com.cynovo.henanmeteor.bean.main.Index;
import cn.com.cynovo.henanmeteor.bean.main.LiveRankComparable;
import cn.com.cynovo.henanmeteor.bean.main.LiveReport;
import cn.com.cynovo.henanmeteor.bean.main.NotifyInfoData;
import cn.com.cynovo.henanmeteor.bean.main.Warn;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.reactivex.rxjava3.core.Observable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * The weather server's HTTP interface (base URL RetrofitClient.baseUrl). Queries take their full
 * URL; the login calls post a RestfulPostBean to Restful/&lt;action&gt;, the WS2 calls to Services.aspx.
 */
public interface ApiService {

    /**
     * Builds the proxy through RetrofitClient.createService, so the base URL, converters and call
     * adapter come from that client rather than from this interface.
     */
    static ApiService create() {
        return RetrofitClient.createService(ApiService.class);
    }

    @GET
    Observable<BaseResponse<JsonObject>> getSunRiseAndSetInfo(@Url String url);

    @GET
    Observable<BaseResponse<JsonObject>> getCloudInfo(@Url String url);

    @GET
    Observable<BaseResponse<Index>> getIndexInfo(@Url String url);

    @GET
    Observable<BaseResponse<JsonObject>> getAqiInfo(@Url String url);

    @GET
    Observable<BaseResponse<CurrentWeather>> getCurrentWeather(@Url String url);

    /**
     * Returns JsonElement rather than BaseResponse, so the reply may be any JSON value, including
     * an array, and the caller inspects its shape itself.
     */
    @GET
    Observable<JsonElement> getSpeckleInfo(@Url String url);

    @GET
    Observable<BaseResponse<StationInfo>> getStationInfo(@Url String url);

    @GET
    Observable<BaseResponse<JsonObject>> getMainTodayExtreme(@Url String url);

    @GET
    Observable<BaseResponse<JsonObject>> getHistoryExtreme(@Url String url);

    /**
     * The path has no leading slash, so Retrofit resolves it against the base URL's path; the
     * RestfulPostBean is serialized by the configured converter.
     */
    @POST("Restful/PwdLogin")
    Observable<LoginResponse> pwdLogin(@Body RestfulPostBean body);

    @POST("Restful/OneKeyLogin")
    Observable<LoginResponse> onekeyLogin(@Body RestfulPostBean body);

    @POST("Restful/GetVerifyCode")
    Observable<LoginResponse> getVerifyCode(@Body RestfulPostBean body);

    @POST("Restful/UserLogin")
    Observable<LoginResponse> userLogin(@Body RestfulPostBean body);

    @GET
    Observable<BaseResponse<JsonObject>> getPushTags(@Url String url);

    @GET
    Observable<BaseResponse<JsonObject>> unregisterAccount(@Url String url);

    /**
     * This is a form-encoded POST: the order string is sent URL-encoded as the single field
     * order=<value> to the caller's URL.
     */
    @FormUrlEncoded
    @POST
    Observable<JsonObject> resetFunctionOrder(@Url String url, @Field("order") String order);

    /**
     * Its reply decodes to RsaPublicKey, while every other Restful/ call here decodes to
     * LoginResponse.
     */
    @POST("Restful/GetRsaPublicKey")
    Observable<RsaPublicKey> getRsaPublicKey(@Body RestfulPostBean body);

    @POST("Restful/VerifyLogin")
    Observable<LoginResponse> verifyLogin(@Body RestfulPostBean body);

    @POST("Restful/CheckTokenValidity")
    Observable<LoginResponse> checkTokenValidity(@Body RestfulPostBean body);

    @GET
    Observable<BaseResponse<JsonObject>> checkAppUpdate(@Url String url);

    /**
     * Posts a caller-built RequestBody, so the caller chooses its content type and encoding;
     * uploadPushTags posts to the same path but lets the converter serialize a WS2PostBean.
     */
    @POST("Services.aspx")
    Observable<JsonObject> notifyInfoTest(@Body RequestBody body);

    @POST("Services.aspx")
    Observable<JsonObject> uploadPushTags(@Body WS2PostBean body);

    @Streaming
    @GET
    Observable<ResponseBody> downLoadPic(@Url String url);

    @GET
    Observable<BaseResponse<JsonObject>> getFcstTyphoonDetail(@Url String url);

    @GET
    Observable<BaseResponse<JsonObject>> getTyphoonHistoryList(@Url String url);

    @GET
    Observable<BaseResponse<JsonObject>> getAnyPointProductTime(@Url String url);

    @GET
    Observable<BaseResponse<JsonObject>> getCurrTyphoonList(@Url String url);

    @GET
    Observable<BaseResponse<JsonObject>> getPastTyphoonDetailByCode(@Url String url);

    @GET
    Observable<BaseResponse<JsonObject>> getMaterialInfo(@Url String url);

    @GET
    Observable<BaseResponse<JsonObject>> getSubMaterialInfo(@Url String url);

    /**
     * Unlike the neighbouring GETs, this reply is taken as a bare JsonObject and is not wrapped in
     * BaseResponse.
     */
    @GET
    Observable<JsonObject> getLawInfo(@Url String url);

    /**
     * Three more warning queries below share the BaseResponse<Warn> type, so history, nationwide,
     * station and collection lists all fill the same Warn model.
     */
    @GET
    Observable<BaseResponse<Warn>> getWarnHistoryList(@Url String url);

    @GET
    Observable<BaseResponse<StationInfo>> stationInfo(@Url String url);

    @POST("Services.aspx")
    Observable<JsonObject> weatherUpload(@Body RequestBody body);

    @GET
    Observable<BaseResponse<JsonObject>> getLiveThunderInfo(@Url String url);

    @GET
    Observable<BaseResponse<JsonObject>> getLiveRainRank(@Url String url);

    @GET
    Observable<BaseResponse<JsonObject>> twoHourRainForecastValue(@Url String url);

    @GET
    Observable<BaseResponse<JsonObject>> getImpendingInfo(@Url String url);

    @GET
    Observable<BaseResponse<JsonObject>> getImpendingReport(@Url String url);

    @GET
    Observable<BaseResponse<JsonObject>> getThunderWeather(@Url String url);

    @GET
    Observable<BaseResponse<JsonObject>> getDangerWeather(@Url String url);

    @GET
    Observable<BaseResponse<LiveReport>> getLiveReport(@Url String url);

    /**
     * Wind and visibility rankings both decode to LiveRankComparable, while the rain ranking above
     * stays a raw JsonObject.
     */
    @GET
    Observable<BaseResponse<LiveRankComparable>> getLiveWindRank(@Url String url);

    @GET
    Observable<BaseResponse<LiveRankComparable>> getLiveVisRank(@Url String url);

    @GET
    Observable<BaseResponse<JsonObject>> getTodayExtreme(@Url String url);

    @GET
    Observable<BaseResponse<JsonObject>> getNotTodayExtreme(@Url String url);

    @GET
    Observable<BaseResponse<JsonObject>> getTop10Extreme(@Url String url);

    @GET
    Observable<BaseResponse<JsonObject>> getFcstImageInfo(@Url String url);

    @GET
    Observable<BaseResponse<NotifyInfoData>> notifyInfo(@Url String url);

    @GET
    Observable<BaseResponse<JsonObject>> markWarnNotifyRead(@Url String url);

    @GET
    Observable<BaseResponse<JsonObject>> getTyphoonYearList(@Url String url);

    @GET
    Observable<BaseResponse<ForecastTime>> getFcstPredictTime(@Url String url);

    @GET
    Observable<BaseResponse<JsonObject>> getFcstIntervalRank(@Url String url);

    @POST("Restful/StatsAction")
    Observable<LoginResponse> statsAction(@Body RestfulPostBean body);

    /**
     * The four location lookups return a bare JsonObject, not BaseResponse, so the caller receives
     * the whole reply object unwrapped.
     */
    @GET
    Observable<JsonObject> getLocInfoByLatLon(@Url String url);

    @GET
    Observable<JsonObject> getAmapLocInfo(@Url String url);

    @GET
    Observable<JsonObject> getAMapLocInfoByLatLon(@Url String url);

    @GET
    Observable<JsonObject> getOwnLocInfoByLatLon(@Url String url);

    /**
     * Decodes straight to LonLatInfo, with no BaseResponse envelope.
     */
    @GET
    Observable<LonLatInfo> getLonLatInfo(@Url String url);

    @POST("Restful/UploadChoseModuleTags")
    Observable<LoginResponse> uploadChoseModuleTags(@Body RestfulPostBean body);

    @GET
    Observable<BaseResponse<Warn>> getNationwideWarnList(@Url String url);

    @GET
    Observable<BaseResponse<Warn>> getStationCurrWarnList(@Url String url);

    @GET
    Observable<BaseResponse<Warn>> getCollectionCurrWarnList(@Url String url);

    @GET
    Observable<BaseResponse<JsonObject>> getHourWhetherInfo(@Url String url);

    @GET
    Observable<BaseResponse<JsonObject>> getHourAnyPoint(@Url String url);

    @GET
    Observable<BaseResponse<JsonObject>> getWeekWhetherInfo(@Url String url);

    @GET
    Observable<BaseResponse<JsonObject>> getWeekAnyPoint(@Url String url);

    @GET
    Observable<BaseResponse<JsonObject>> getRadar(@Url String url);

    @GET
    Observable<BaseResponse<JsonObject>> getPastAndForecastRadar(@Url String url);

    @GET
    Observable<BaseResponse<JsonObject>> getPastTenHourCloud(@Url String url);

    @GET
    Observable<BaseResponse<JsonObject>> getPastCloud(@Url String url);

    @GET
    Observable<BaseResponse<JsonObject>> getXRadarInfo(@Url String url);

    @GET
    Observable<BaseResponse<JsonObject>> getXRadarAreas(@Url String url);

    @GET
    Observable<BaseResponse<JsonObject>> getXRadarImageInfo(@Url String url);

    /**
     * Takes the wind field reply as any JSON value, while the path and predict-time queries below
     * expect the BaseResponse envelope.
     */
    @GET
    Observable<JsonElement> getWindFieldData(@Url String url);

    @GET
    Observable<BaseResponse<JsonObject>> getWindFieldJsonPath(@Url String url);

    @GET
    Observable<BaseResponse<JsonObject>> getWindFieldPredictTime(@Url String url);
}
