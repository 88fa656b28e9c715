/*
 * Declares the weather server's calls as RxJava Observables, one per endpoint, each emitting the
 * parsed answer. Most wrap their payload in BaseResponse, typed where a bean exists and a
 * JsonObject otherwise. A few return a bare JsonObject, JsonElement or LonLatInfo. Most
 * RestfulPostBean posts answer with LoginResponse, and downLoadPic returns the raw body. The
 * interface holds no state and fixes no call order.
 */
package T;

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

/**
 * The weather server's calls. A String argument is the request's full URL (an iquery GET answered
 * with {Name, Rows}); the login calls post a RestfulPostBean.
 */
public interface RemoteDataSource {

    Observable<BaseResponse<JsonObject>> getSunRiseAndSetInfo(String url);

    Observable<BaseResponse<JsonObject>> getCloudInfo(String url);

    Observable<BaseResponse<Index>> getIndexInfo(String url);

    Observable<BaseResponse<JsonObject>> getAqiInfo(String url);

    Observable<BaseResponse<CurrentWeather>> getCurrentWeather(String url);

    /**
     * The answer comes as a bare JsonElement without the BaseResponse wrapper, so it may be an
     * object or an array and the caller has to read its shape.
     */
    Observable<JsonElement> getSpeckleInfo(String url);

    Observable<BaseResponse<StationInfo>> getStationInfo(String url);

    Observable<BaseResponse<JsonObject>> getMainTodayExtreme(String url);

    Observable<BaseResponse<JsonObject>> getHistoryExtreme(String url);

    /**
     * The four calls from here to userLogin post a RestfulPostBean and share LoginResponse as
     * their answer type.
     */
    Observable<LoginResponse> pwdLogin(RestfulPostBean postBody);

    Observable<LoginResponse> onekeyLogin(RestfulPostBean postBody);

    Observable<LoginResponse> getVerifyCode(RestfulPostBean postBody);

    Observable<LoginResponse> userLogin(RestfulPostBean postBody);

    Observable<BaseResponse<JsonObject>> getPushTags(String url);

    Observable<BaseResponse<JsonObject>> unregisterAccount(String url);

    /**
     * The only call with two String arguments: the order text comes before the URL, and the answer
     * is a bare JsonObject.
     */
    Observable<JsonObject> resetFunctionOrder(String order, String url);

    /**
     * Also posts a RestfulPostBean, but its answer is an RsaPublicKey rather than a LoginResponse.
     */
    Observable<RsaPublicKey> getRsaPublicKey(RestfulPostBean postBody);

    Observable<LoginResponse> verifyLogin(RestfulPostBean postBody);

    Observable<LoginResponse> checkTokenValidity(RestfulPostBean postBody);

    Observable<BaseResponse<JsonObject>> checkAppUpdate(String url);

    /**
     * Takes an OkHttp RequestBody, so the caller sets the content type and bytes itself.
     */
    Observable<JsonObject> notifyInfoTest(RequestBody postBody);

    /**
     * Posts a WS2PostBean; no other call takes that bean.
     */
    Observable<JsonObject> uploadPushTags(WS2PostBean postBody);

    /**
     * Emits the raw ResponseBody of the picture; as with any OkHttp body, the subscriber has to
     * read it and close it.
     */
    Observable<ResponseBody> downLoadPic(String url);

    Observable<BaseResponse<JsonObject>> getFcstTyphoonDetail(String url);

    Observable<BaseResponse<JsonObject>> getTyphoonHistoryList(String url);

    Observable<BaseResponse<JsonObject>> getAnyPointProductTime(String url);

    Observable<BaseResponse<JsonObject>> getCurrTyphoonList(String url);

    Observable<BaseResponse<JsonObject>> getPastTyphoonDetailByCode(String url);

    Observable<BaseResponse<JsonObject>> getMaterialInfo(String url);

    Observable<BaseResponse<JsonObject>> getSubMaterialInfo(String url);

    Observable<JsonObject> getLawInfo(String url);

    /**
     * This call and the three warning lists further down share the BaseResponse<Warn> answer type.
     */
    Observable<BaseResponse<Warn>> getWarnHistoryList(String url);

    /**
     * Same answer type as getStationInfo: BaseResponse<StationInfo>.
     */
    Observable<BaseResponse<StationInfo>> stationInfo(String url);

    /**
     * Another RequestBody post, answered with a bare JsonObject.
     */
    Observable<JsonObject> weatherUpload(RequestBody postBody);

    Observable<BaseResponse<JsonObject>> getLiveThunderInfo(String url);

    Observable<BaseResponse<JsonObject>> getLiveRainRank(String url);

    Observable<BaseResponse<JsonObject>> twoHourRainForecastValue(String url);

    Observable<BaseResponse<JsonObject>> getImpendingInfo(String url);

    Observable<BaseResponse<JsonObject>> getImpendingReport(String url);

    Observable<BaseResponse<JsonObject>> getThunderWeather(String url);

    Observable<BaseResponse<JsonObject>> getDangerWeather(String url);

    Observable<BaseResponse<LiveReport>> getLiveReport(String url);

    Observable<BaseResponse<LiveRankComparable>> getLiveWindRank(String url);

    Observable<BaseResponse<LiveRankComparable>> getLiveVisRank(String url);

    Observable<BaseResponse<JsonObject>> getTodayExtreme(String url);

    Observable<BaseResponse<JsonObject>> getNotTodayExtreme(String url);

    Observable<BaseResponse<JsonObject>> getTop10Extreme(String url);

    Observable<BaseResponse<JsonObject>> getFcstImageInfo(String url);

    /**
     * NotifyInfoData is also the type ResponseConsumer builds for the alarm notices, from an
     * answer that has either datas or rows.
     */
    Observable<BaseResponse<NotifyInfoData>> notifyInfo(String url);

    Observable<BaseResponse<JsonObject>> markWarnNotifyRead(String url);

    Observable<BaseResponse<JsonObject>> getTyphoonYearList(String url);

    Observable<BaseResponse<ForecastTime>> getFcstPredictTime(String url);

    Observable<BaseResponse<JsonObject>> getFcstIntervalRank(String url);

    /**
     * A RestfulPostBean post answered with LoginResponse, like the login calls.
     */
    Observable<LoginResponse> statsAction(RestfulPostBean postBody);

    /**
     * This location lookup and the next three take a URL and answer with a bare JsonObject.
     */
    Observable<JsonObject> getLocInfoByLatLon(String url);

    Observable<JsonObject> getAmapLocInfo(String url);

    Observable<JsonObject> getAMapLocInfoByLatLon(String url);

    Observable<JsonObject> getOwnLocInfoByLatLon(String url);

    /**
     * Answers with a LonLatInfo directly, not wrapped in BaseResponse.
     */
    Observable<LonLatInfo> getLonLatInfo(String url);

    Observable<LoginResponse> uploadChoseModuleTags(RestfulPostBean postBody);

    Observable<BaseResponse<Warn>> getNationwideWarnList(String url);

    Observable<BaseResponse<Warn>> getStationCurrWarnList(String url);

    Observable<BaseResponse<Warn>> getCollectionCurrWarnList(String url);

    Observable<BaseResponse<JsonObject>> getHourWhetherInfo(String url);

    Observable<BaseResponse<JsonObject>> getHourAnyPoint(String url);

    Observable<BaseResponse<JsonObject>> getWeekWhetherInfo(String url);

    Observable<BaseResponse<JsonObject>> getWeekAnyPoint(String url);

    Observable<BaseResponse<JsonObject>> getRadar(String url);

    Observable<BaseResponse<JsonObject>> getPastAndForecastRadar(String url);

    Observable<BaseResponse<JsonObject>> getPastTenHourCloud(String url);

    Observable<BaseResponse<JsonObject>> getPastCloud(String url);

    Observable<BaseResponse<JsonObject>> getXRadarInfo(String url);

    Observable<BaseResponse<JsonObject>> getXRadarAreas(String url);

    Observable<BaseResponse<JsonObject>> getXRadarImageInfo(String url);

    /**
     * Like getSpeckleInfo, this returns a bare JsonElement that may be an object or an array.
     */
    Observable<JsonElement> getWindFieldData(String url);

    Observable<BaseResponse<JsonObject>> getWindFieldJsonPath(String url);

    Observable<BaseResponse<JsonObject>> getWindFieldPredictTime(String url);
}
