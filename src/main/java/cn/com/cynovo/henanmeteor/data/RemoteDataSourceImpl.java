/*
 * Implements RemoteDataSource by forwarding every call, with the same arguments, to the ApiService
 * given to the constructor, and returns that service's Observable untouched. No thread switching,
 * caching, retry or response checking happens here, so subscribers get the raw Retrofit stream and
 * must choose schedulers and handle errors themselves. Each Observable is cold: a method returning
 * sends nothing, and the request goes out on subscription and again on every later subscription.
 * Only resetFunctionOrder changes its arguments on the way through, reordering them to match
 * ApiService.
 */
package cn.com.cynovo.henanmeteor.data;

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

import T.RemoteDataSource;

/** The remote data source: each call goes to the weather server through ApiService. */
public class RemoteDataSourceImpl implements RemoteDataSource {

    /**
     * Public and final, so it is set once in the constructor and never replaced, and every forward
     * goes to the same service instance. If it is null, each call throws NullPointerException.
     */
    public final ApiService api;

    /**
     * The service comes from outside, for example from ApiService.create(), so any ApiService
     * implementation, including a fake, can be passed in.
     */
    public RemoteDataSourceImpl(ApiService api) {
        this.api = api;
    }

    @Override
    public Observable<BaseResponse<JsonObject>> getSunRiseAndSetInfo(String url) {
        // Returns Retrofit's Observable as is, so a non-2xx status or a body that fails to convert
        // reaches the subscriber as onError.
        return api.getSunRiseAndSetInfo(url);
    }

    @Override
    public Observable<BaseResponse<JsonObject>> getCloudInfo(String url) {
        return api.getCloudInfo(url);
    }

    @Override
    public Observable<BaseResponse<Index>> getIndexInfo(String url) {
        return api.getIndexInfo(url);
    }

    @Override
    public Observable<BaseResponse<JsonObject>> getAqiInfo(String url) {
        return api.getAqiInfo(url);
    }

    @Override
    public Observable<BaseResponse<CurrentWeather>> getCurrentWeather(String url) {
        return api.getCurrentWeather(url);
    }

    @Override
    public Observable<JsonElement> getSpeckleInfo(String url) {
        return api.getSpeckleInfo(url);
    }

    @Override
    public Observable<BaseResponse<StationInfo>> getStationInfo(String url) {
        return api.getStationInfo(url);
    }

    @Override
    public Observable<BaseResponse<JsonObject>> getMainTodayExtreme(String url) {
        return api.getMainTodayExtreme(url);
    }

    @Override
    public Observable<BaseResponse<JsonObject>> getHistoryExtreme(String url) {
        return api.getHistoryExtreme(url);
    }

    /**
     * The login calls forward the RestfulPostBean unchanged; no field is altered here, so whatever
     * the caller put in is what gets serialized.
     */
    @Override
    public Observable<LoginResponse> pwdLogin(RestfulPostBean postBody) {
        return api.pwdLogin(postBody);
    }

    @Override
    public Observable<LoginResponse> onekeyLogin(RestfulPostBean postBody) {
        return api.onekeyLogin(postBody);
    }

    @Override
    public Observable<LoginResponse> getVerifyCode(RestfulPostBean postBody) {
        return api.getVerifyCode(postBody);
    }

    @Override
    public Observable<LoginResponse> userLogin(RestfulPostBean postBody) {
        return api.userLogin(postBody);
    }

    @Override
    public Observable<BaseResponse<JsonObject>> getPushTags(String url) {
        return api.getPushTags(url);
    }

    @Override
    public Observable<BaseResponse<JsonObject>> unregisterAccount(String url) {
        return api.unregisterAccount(url);
    }

    /**
     * The interface takes (order, url), but ApiService.resetFunctionOrder takes (url, order), so
     * the arguments are swapped here. Both are Strings, so passing them through unswapped would
     * still compile and would send the URL as the order field.
     */
    @Override
    public Observable<JsonObject> resetFunctionOrder(String order, String url) {
        return api.resetFunctionOrder(url, order);
    }

    @Override
    public Observable<RsaPublicKey> getRsaPublicKey(RestfulPostBean postBody) {
        return api.getRsaPublicKey(postBody);
    }

    @Override
    public Observable<LoginResponse> verifyLogin(RestfulPostBean postBody) {
        return api.verifyLogin(postBody);
    }

    @Override
    public Observable<LoginResponse> checkTokenValidity(RestfulPostBean postBody) {
        return api.checkTokenValidity(postBody);
    }

    @Override
    public Observable<BaseResponse<JsonObject>> checkAppUpdate(String url) {
        return api.checkAppUpdate(url);
    }

    /**
     * Passes the caller's RequestBody through, so its media type and bytes are sent exactly as
     * built.
     */
    @Override
    public Observable<JsonObject> notifyInfoTest(RequestBody postBody) {
        return api.notifyInfoTest(postBody);
    }

    @Override
    public Observable<JsonObject> uploadPushTags(WS2PostBean postBody) {
        return api.uploadPushTags(postBody);
    }

    /**
     * The ResponseBody is streamed, not buffered. Whoever subscribes owns it and must close it
     * after reading, or the connection is not released.
     */
    @Override
    public Observable<ResponseBody> downLoadPic(String url) {
        return api.downLoadPic(url);
    }

    @Override
    public Observable<BaseResponse<JsonObject>> getFcstTyphoonDetail(String url) {
        return api.getFcstTyphoonDetail(url);
    }

    @Override
    public Observable<BaseResponse<JsonObject>> getTyphoonHistoryList(String url) {
        return api.getTyphoonHistoryList(url);
    }

    @Override
    public Observable<BaseResponse<JsonObject>> getAnyPointProductTime(String url) {
        return api.getAnyPointProductTime(url);
    }

    @Override
    public Observable<BaseResponse<JsonObject>> getCurrTyphoonList(String url) {
        return api.getCurrTyphoonList(url);
    }

    @Override
    public Observable<BaseResponse<JsonObject>> getPastTyphoonDetailByCode(String url) {
        return api.getPastTyphoonDetailByCode(url);
    }

    @Override
    public Observable<BaseResponse<JsonObject>> getMaterialInfo(String url) {
        return api.getMaterialInfo(url);
    }

    @Override
    public Observable<BaseResponse<JsonObject>> getSubMaterialInfo(String url) {
        return api.getSubMaterialInfo(url);
    }

    /**
     * Forwards the bare-JsonObject variant, so there is no BaseResponse to unwrap.
     */
    @Override
    public Observable<JsonObject> getLawInfo(String url) {
        return api.getLawInfo(url);
    }

    @Override
    public Observable<BaseResponse<Warn>> getWarnHistoryList(String url) {
        return api.getWarnHistoryList(url);
    }

    @Override
    public Observable<BaseResponse<StationInfo>> stationInfo(String url) {
        return api.stationInfo(url);
    }

    /**
     * Forwards the caller-built upload body unchanged to Services.aspx. Nothing here retries it,
     * so a failed upload surfaces once as onError, and resubscribing sends the whole body again.
     */
    @Override
    public Observable<JsonObject> weatherUpload(RequestBody postBody) {
        return api.weatherUpload(postBody);
    }

    @Override
    public Observable<BaseResponse<JsonObject>> getLiveThunderInfo(String url) {
        return api.getLiveThunderInfo(url);
    }

    @Override
    public Observable<BaseResponse<JsonObject>> getLiveRainRank(String url) {
        return api.getLiveRainRank(url);
    }

    @Override
    public Observable<BaseResponse<JsonObject>> twoHourRainForecastValue(String url) {
        return api.twoHourRainForecastValue(url);
    }

    @Override
    public Observable<BaseResponse<JsonObject>> getImpendingInfo(String url) {
        return api.getImpendingInfo(url);
    }

    @Override
    public Observable<BaseResponse<JsonObject>> getImpendingReport(String url) {
        return api.getImpendingReport(url);
    }

    @Override
    public Observable<BaseResponse<JsonObject>> getThunderWeather(String url) {
        return api.getThunderWeather(url);
    }

    @Override
    public Observable<BaseResponse<JsonObject>> getDangerWeather(String url) {
        return api.getDangerWeather(url);
    }

    @Override
    public Observable<BaseResponse<LiveReport>> getLiveReport(String url) {
        return api.getLiveReport(url);
    }

    /**
     * Wind and visibility rankings come back already typed as LiveRankComparable, while the other
     * rankings stay JsonObject.
     */
    @Override
    public Observable<BaseResponse<LiveRankComparable>> getLiveWindRank(String url) {
        return api.getLiveWindRank(url);
    }

    @Override
    public Observable<BaseResponse<LiveRankComparable>> getLiveVisRank(String url) {
        return api.getLiveVisRank(url);
    }

    @Override
    public Observable<BaseResponse<JsonObject>> getTodayExtreme(String url) {
        return api.getTodayExtreme(url);
    }

    @Override
    public Observable<BaseResponse<JsonObject>> getNotTodayExtreme(String url) {
        return api.getNotTodayExtreme(url);
    }

    @Override
    public Observable<BaseResponse<JsonObject>> getTop10Extreme(String url) {
        return api.getTop10Extreme(url);
    }

    @Override
    public Observable<BaseResponse<JsonObject>> getFcstImageInfo(String url) {
        return api.getFcstImageInfo(url);
    }

    /**
     * Decodes to NotifyInfoData, whereas notifyInfoTest above posts a raw body and returns plain
     * JSON.
     */
    @Override
    public Observable<BaseResponse<NotifyInfoData>> notifyInfo(String url) {
        return api.notifyInfo(url);
    }

    @Override
    public Observable<BaseResponse<JsonObject>> markWarnNotifyRead(String url) {
        return api.markWarnNotifyRead(url);
    }

    @Override
    public Observable<BaseResponse<JsonObject>> getTyphoonYearList(String url) {
        return api.getTyphoonYearList(url);
    }

    @Override
    public Observable<BaseResponse<ForecastTime>> getFcstPredictTime(String url) {
        return api.getFcstPredictTime(url);
    }

    @Override
    public Observable<BaseResponse<JsonObject>> getFcstIntervalRank(String url) {
        return api.getFcstIntervalRank(url);
    }

    /**
     * Statistics are posted through the same Restful path scheme as login and share its
     * LoginResponse reply type.
     */
    @Override
    public Observable<LoginResponse> statsAction(RestfulPostBean postBody) {
        return api.statsAction(postBody);
    }

    /**
     * The location lookups return a bare JsonObject; none of them is wrapped in BaseResponse.
     */
    @Override
    public Observable<JsonObject> getLocInfoByLatLon(String url) {
        return api.getLocInfoByLatLon(url);
    }

    @Override
    public Observable<JsonObject> getAmapLocInfo(String url) {
        return api.getAmapLocInfo(url);
    }

    @Override
    public Observable<JsonObject> getAMapLocInfoByLatLon(String url) {
        return api.getAMapLocInfoByLatLon(url);
    }

    @Override
    public Observable<JsonObject> getOwnLocInfoByLatLon(String url) {
        return api.getOwnLocInfoByLatLon(url);
    }

    /**
     * Forwards the LonLatInfo lookup, and the reply decodes straight into that type.
     */
    @Override
    public Observable<LonLatInfo> getLonLatInfo(String url) {
        return api.getLonLatInfo(url);
    }

    @Override
    public Observable<LoginResponse> uploadChoseModuleTags(RestfulPostBean postBody) {
        return api.uploadChoseModuleTags(postBody);
    }

    /**
     * The warning lists all decode to BaseResponse<Warn>, so the same model serves nationwide,
     * station and collection lists.
     */
    @Override
    public Observable<BaseResponse<Warn>> getNationwideWarnList(String url) {
        return api.getNationwideWarnList(url);
    }

    @Override
    public Observable<BaseResponse<Warn>> getStationCurrWarnList(String url) {
        return api.getStationCurrWarnList(url);
    }

    @Override
    public Observable<BaseResponse<Warn>> getCollectionCurrWarnList(String url) {
        return api.getCollectionCurrWarnList(url);
    }

    @Override
    public Observable<BaseResponse<JsonObject>> getHourWhetherInfo(String url) {
        return api.getHourWhetherInfo(url);
    }

    @Override
    public Observable<BaseResponse<JsonObject>> getHourAnyPoint(String url) {
        return api.getHourAnyPoint(url);
    }

    @Override
    public Observable<BaseResponse<JsonObject>> getWeekWhetherInfo(String url) {
        return api.getWeekWhetherInfo(url);
    }

    @Override
    public Observable<BaseResponse<JsonObject>> getWeekAnyPoint(String url) {
        return api.getWeekAnyPoint(url);
    }

    /**
     * The radar, cloud and XRadar calls are plain GET forwards. The URL must already carry every
     * query parameter, since none are added here.
     */
    @Override
    public Observable<BaseResponse<JsonObject>> getRadar(String url) {
        return api.getRadar(url);
    }

    @Override
    public Observable<BaseResponse<JsonObject>> getPastAndForecastRadar(String url) {
        return api.getPastAndForecastRadar(url);
    }

    @Override
    public Observable<BaseResponse<JsonObject>> getPastTenHourCloud(String url) {
        return api.getPastTenHourCloud(url);
    }

    @Override
    public Observable<BaseResponse<JsonObject>> getPastCloud(String url) {
        return api.getPastCloud(url);
    }

    @Override
    public Observable<BaseResponse<JsonObject>> getXRadarInfo(String url) {
        return api.getXRadarInfo(url);
    }

    @Override
    public Observable<BaseResponse<JsonObject>> getXRadarAreas(String url) {
        return api.getXRadarAreas(url);
    }

    @Override
    public Observable<BaseResponse<JsonObject>> getXRadarImageInfo(String url) {
        return api.getXRadarImageInfo(url);
    }

    /**
     * The wind field data arrives as any JsonElement, so an array or a bare value reaches the
     * subscriber without being converted to a model.
     */
    @Override
    public Observable<JsonElement> getWindFieldData(String url) {
        return api.getWindFieldData(url);
    }

    @Override
    public Observable<BaseResponse<JsonObject>> getWindFieldJsonPath(String url) {
        return api.getWindFieldJsonPath(url);
    }

    /**
     * This is the last forward. Adding a request means declaring it in ApiService and
     * RemoteDataSource and forwarding it here in the same way.
     */
    @Override
    public Observable<BaseResponse<JsonObject>> getWindFieldPredictTime(String url) {
        return api.getWindFieldPredictTime(url);
    }
}
