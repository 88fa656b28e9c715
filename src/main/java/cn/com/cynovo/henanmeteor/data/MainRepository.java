/*
 * Implements both data-source interfaces by forwarding each call to one of two held sources.
 * Local-storage calls go to localSource unchanged. Remote calls go to remoteSource, and the
 * returned Observable is wrapped by applyRetry, except for checkAppUpdate and weatherUpload. One
 * shared instance is created lazily by getInstance, and its two sources are fixed at construction.
 * The class keeps no state beyond those references, so every result and side effect comes from the
 * sources and from RetryHandler.
 */
package cn.com.cynovo.henanmeteor.data;

import okhttp3.RequestBody;

import L.RetryHandler;
import utils.ClipboardHelper;

import T.RemoteDataSource;
import T.LocalDataSource;
import T.ItemClickListener;

import cn.com.cynovo.common_base.base.BaseModel;
import cn.com.cynovo.common_base.bean.RestfulPostBean;
import cn.com.cynovo.common_base.bean.WS2PostBean;
import cn.com.cynovo.henanmeteor.bean.main.LocationPrev;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Observable;

import density.DensityUtils;

/**
 * Every override is final, so a subclass cannot change the forwarding or retry behaviour of any
 * call.
 */
public class MainRepository extends BaseModel implements RemoteDataSource, LocalDataSource {

    /**
     * Both source references are set once in the constructor and never replaced; remote methods
     * read remoteSource and local methods read localSource.
     */
    public final RemoteDataSource remoteSource;
    public final LocalDataSource localSource;

    /**
     * Public, so code can build extra repositories beside the shared one from getInstance; those
     * share nothing with it.
     */
    public MainRepository(RemoteDataSource remoteSource, ItemClickListener localSource) {
        this.remoteSource = remoteSource;
        this.localSource = localSource;
    }

    /**
     * volatile ensures other threads see this reference only after the object is fully
     * constructed, which the unlocked first null check in getInstance relies on.
     */
    public static volatile MainRepository instance;

    /**
     * Double-checked locking: the outer check skips the lock once an instance exists, and the
     * inner check under synchronized stops two threads that both saw null from each creating one.
     * Only the first successful call's arguments are used; later calls return that instance and
     * ignore theirs, even if they pass different sources.
     */
    public static MainRepository getInstance(RemoteDataSource remoteSource, ItemClickListener localSource) {
        if (instance == null) {
            synchronized (MainRepository.class) {
                if (instance == null) {
                    instance = new MainRepository(remoteSource, localSource);
                }
            }
        }
        return instance;
    }

    /**
     * Returns a new Observable that passes the source's errors to a RetryHandler created for this
     * call, and whether the source is subscribed to again depends on what that handler's stream
     * emits. A fresh handler per call keeps any state it holds separate between requests. Raw
     * types are used, so no item type is checked here.
     */
    public static Observable applyRetry(Observable observable) {
        return observable.retryWhen(new RetryHandler());
    }


    /**
     * The three local-data methods forward straight to localSource without applyRetry, so any
     * failure from localSource reaches the caller unchanged.
     */
    @Override
    public final Flowable observeChanges() {
        return localSource.observeChanges();
    }

    @Override
    public final void storeValue(String value) {
        localSource.storeValue(value);
    }

    @Override
    public final void saveLocation(LocationPrev value) {
        localSource.saveLocation(value);
    }

    /**
     * From here on, each remote method passes its argument to the same-named remoteSource method
     * and wraps the result with applyRetry, so a failed request may be resubscribed by
     * RetryHandler before the caller sees an error.
     */
    @Override
    public final Observable getSunRiseAndSetInfo(String postJsonBody) {
        return applyRetry(remoteSource.getSunRiseAndSetInfo(postJsonBody));
    }

    @Override
    public final Observable getCloudInfo(String postJsonBody) {
        return applyRetry(remoteSource.getCloudInfo(postJsonBody));
    }

    @Override
    public final Observable getIndexInfo(String postJsonBody) {
        return applyRetry(remoteSource.getIndexInfo(postJsonBody));
    }

    @Override
    public final Observable getAqiInfo(String postJsonBody) {
        return applyRetry(remoteSource.getAqiInfo(postJsonBody));
    }

    @Override
    public final Observable getCurrentWeather(String postJsonBody) {
        return applyRetry(remoteSource.getCurrentWeather(postJsonBody));
    }

    @Override
    public final Observable getSpeckleInfo(String postJsonBody) {
        return applyRetry(remoteSource.getSpeckleInfo(postJsonBody));
    }

    @Override
    public final Observable getStationInfo(String postJsonBody) {
        return applyRetry(remoteSource.getStationInfo(postJsonBody));
    }

    @Override
    public final Observable getMainTodayExtreme(String postJsonBody) {
        return applyRetry(remoteSource.getMainTodayExtreme(postJsonBody));
    }

    @Override
    public final Observable getHistoryExtreme(String postJsonBody) {
        return applyRetry(remoteSource.getHistoryExtreme(postJsonBody));
    }

    /**
     * The login, verify-code and token calls take a RestfulPostBean rather than a JSON string; the
     * bean is passed through untouched.
     */
    @Override
    public final Observable pwdLogin(RestfulPostBean postBody) {
        return applyRetry(remoteSource.pwdLogin(postBody));
    }

    @Override
    public final Observable onekeyLogin(RestfulPostBean postBody) {
        return applyRetry(remoteSource.onekeyLogin(postBody));
    }

    @Override
    public final Observable getVerifyCode(RestfulPostBean postBody) {
        return applyRetry(remoteSource.getVerifyCode(postBody));
    }

    @Override
    public final Observable userLogin(RestfulPostBean postBody) {
        return applyRetry(remoteSource.userLogin(postBody));
    }

    @Override
    public final Observable getPushTags(String postJsonBody) {
        return applyRetry(remoteSource.getPushTags(postJsonBody));
    }

    @Override
    public final Observable unregisterAccount(String postJsonBody) {
        return applyRetry(remoteSource.unregisterAccount(postJsonBody));
    }

    /**
     * Both order and url are forwarded in that order; nothing here validates or builds the url.
     */
    @Override
    public final Observable resetFunctionOrder(String order, String url) {
        return applyRetry(remoteSource.resetFunctionOrder(order, url));
    }

    @Override
    public final Observable getRsaPublicKey(RestfulPostBean postBody) {
        return applyRetry(remoteSource.getRsaPublicKey(postBody));
    }

    @Override
    public final Observable verifyLogin(RestfulPostBean postBody) {
        return applyRetry(remoteSource.verifyLogin(postBody));
    }

    @Override
    public final Observable checkTokenValidity(RestfulPostBean postBody) {
        return applyRetry(remoteSource.checkTokenValidity(postBody));
    }

    /**
     * The query string is rebuilt on every call, so a change in the screen size reported by
     * DensityUtils is picked up by the next check.
     */
    @Override
    public final Observable checkAppUpdate(String projectname) {
        // Full update-check URL; the last query part is the encoded screen size. The argument is not used.
        String iquery = "http://203.0.113.10:10003/Project/SoftUpdate?projectname=HenanMeteor-android&calltype=4&iquery=SoftUpdate.GetLatestVersion|1|String;YOUR_PROJECT_KEY|String;"
                + ClipboardHelper.encode(DensityUtils.getScreenSize());
        // Unlike most remote calls this one skips applyRetry, so an error from remoteSource
        // reaches the subscriber after the first failure.
        return remoteSource.checkAppUpdate(iquery);
    }

    /**
     * Takes an okhttp3 RequestBody that is forwarded as is; if RetryHandler resubscribes, the
     * retried Observable is still the one built from this same RequestBody.
     */
    @Override
    public final Observable notifyInfoTest(RequestBody postBody) {
        return applyRetry(remoteSource.notifyInfoTest(postBody));
    }

    @Override
    public final Observable uploadPushTags(WS2PostBean postBody) {
        return applyRetry(remoteSource.uploadPushTags(postBody));
    }

    @Override
    public final Observable downLoadPic(String params) {
        return applyRetry(remoteSource.downLoadPic(params));
    }

    @Override
    public final Observable getFcstTyphoonDetail(String postJsonBody) {
        return applyRetry(remoteSource.getFcstTyphoonDetail(postJsonBody));
    }

    @Override
    public final Observable getTyphoonHistoryList(String postJsonBody) {
        return applyRetry(remoteSource.getTyphoonHistoryList(postJsonBody));
    }

    @Override
    public final Observable getAnyPointProductTime(String postJsonBody) {
        return applyRetry(remoteSource.getAnyPointProductTime(postJsonBody));
    }

    @Override
    public final Observable getCurrTyphoonList(String postJsonBody) {
        return applyRetry(remoteSource.getCurrTyphoonList(postJsonBody));
    }

    @Override
    public final Observable getPastTyphoonDetailByCode(String postJsonBody) {
        return applyRetry(remoteSource.getPastTyphoonDetailByCode(postJsonBody));
    }

    @Override
    public final Observable getMaterialInfo(String postJsonBody) {
        return applyRetry(remoteSource.getMaterialInfo(postJsonBody));
    }

    @Override
    public final Observable getSubMaterialInfo(String postJsonBody) {
        return applyRetry(remoteSource.getSubMaterialInfo(postJsonBody));
    }

    @Override
    public final Observable getLawInfo(String postJsonBody) {
        return applyRetry(remoteSource.getLawInfo(postJsonBody));
    }

    @Override
    public final Observable getWarnHistoryList(String postJsonBody) {
        return applyRetry(remoteSource.getWarnHistoryList(postJsonBody));
    }

    @Override
    public final Observable stationInfo(String postJsonBody) {
        return applyRetry(remoteSource.stationInfo(postJsonBody));
    }

    /**
     * Also left without applyRetry, so an upload error is not retried at this layer and goes
     * straight to the subscriber.
     */
    @Override
    public final Observable weatherUpload(RequestBody postBody) {
        return remoteSource.weatherUpload(postBody);
    }

    @Override
    public final Observable getLiveThunderInfo(String postJsonBody) {
        return applyRetry(remoteSource.getLiveThunderInfo(postJsonBody));
    }

    @Override
    public final Observable getLiveRainRank(String postJsonBody) {
        return applyRetry(remoteSource.getLiveRainRank(postJsonBody));
    }

    @Override
    public final Observable twoHourRainForecastValue(String postJsonBody) {
        return applyRetry(remoteSource.twoHourRainForecastValue(postJsonBody));
    }


    @Override
    public final Observable getImpendingInfo(String postJsonBody) {
        return applyRetry(remoteSource.getImpendingInfo(postJsonBody));
    }

    @Override
    public final Observable getImpendingReport(String postJsonBody) {
        return applyRetry(remoteSource.getImpendingReport(postJsonBody));
    }

    @Override
    public final Observable getThunderWeather(String postJsonBody) {
        return applyRetry(remoteSource.getThunderWeather(postJsonBody));
    }

    @Override
    public final Observable getDangerWeather(String postJsonBody) {
        return applyRetry(remoteSource.getDangerWeather(postJsonBody));
    }

    @Override
    public final Observable getLiveReport(String postJsonBody) {
        return applyRetry(remoteSource.getLiveReport(postJsonBody));
    }


    @Override
    public final Observable getLiveWindRank(String postJsonBody) {
        return applyRetry(remoteSource.getLiveWindRank(postJsonBody));
    }

    @Override
    public final Observable getLiveVisRank(String postJsonBody) {
        return applyRetry(remoteSource.getLiveVisRank(postJsonBody));
    }

    @Override
    public final Observable getTodayExtreme(String postJsonBody) {
        return applyRetry(remoteSource.getTodayExtreme(postJsonBody));
    }

    @Override
    public final Observable getNotTodayExtreme(String postJsonBody) {
        return applyRetry(remoteSource.getNotTodayExtreme(postJsonBody));
    }

    @Override
    public final Observable getTop10Extreme(String postJsonBody) {
        return applyRetry(remoteSource.getTop10Extreme(postJsonBody));
    }

    @Override
    public final Observable getFcstImageInfo(String postJsonBody) {
        return applyRetry(remoteSource.getFcstImageInfo(postJsonBody));
    }

    @Override
    public final Observable notifyInfo(String postJsonBody) {
        return applyRetry(remoteSource.notifyInfo(postJsonBody));
    }

    @Override
    public final Observable markWarnNotifyRead(String postJsonBody) {
        return applyRetry(remoteSource.markWarnNotifyRead(postJsonBody));
    }

    @Override
    public final Observable getTyphoonYearList(String postJsonBody) {
        return applyRetry(remoteSource.getTyphoonYearList(postJsonBody));
    }

    @Override
    public final Observable getFcstPredictTime(String postJsonBody) {
        return applyRetry(remoteSource.getFcstPredictTime(postJsonBody));
    }

    @Override
    public final Observable getFcstIntervalRank(String postJsonBody) {
        return applyRetry(remoteSource.getFcstIntervalRank(postJsonBody));
    }

    /**
     * statsAction also goes through applyRetry, so a statistics post that fails may be sent again
     * under RetryHandler's control.
     */
    @Override
    public final Observable statsAction(RestfulPostBean postBody) {
        return applyRetry(remoteSource.statsAction(postBody));
    }

    /**
     * The location lookups take a single lonLat string and forward it unchanged; nothing here
     * splits or checks its format.
     */
    @Override
    public final Observable getLocInfoByLatLon(String lonLat) {
        return applyRetry(remoteSource.getLocInfoByLatLon(lonLat));
    }

    @Override
    public final Observable getAmapLocInfo(String lonLat) {
        return applyRetry(remoteSource.getAmapLocInfo(lonLat));
    }

    @Override
    public final Observable getAMapLocInfoByLatLon(String lonLat) {
        return applyRetry(remoteSource.getAMapLocInfoByLatLon(lonLat));
    }

    @Override
    public final Observable getOwnLocInfoByLatLon(String lonLat) {
        return applyRetry(remoteSource.getOwnLocInfoByLatLon(lonLat));
    }

    @Override
    public final Observable getLonLatInfo(String lonLat) {
        return applyRetry(remoteSource.getLonLatInfo(lonLat));
    }

    @Override
    public final Observable uploadChoseModuleTags(RestfulPostBean postBody) {
        return applyRetry(remoteSource.uploadChoseModuleTags(postBody));
    }

    @Override
    public final Observable getNationwideWarnList(String lonLat) {
        return applyRetry(remoteSource.getNationwideWarnList(lonLat));
    }

    @Override
    public final Observable getStationCurrWarnList(String postJsonBody) {
        return applyRetry(remoteSource.getStationCurrWarnList(postJsonBody));
    }

    @Override
    public final Observable getCollectionCurrWarnList(String postJsonBody) {
        return applyRetry(remoteSource.getCollectionCurrWarnList(postJsonBody));
    }

    @Override
    public final Observable getHourWhetherInfo(String postJsonBody) {
        return applyRetry(remoteSource.getHourWhetherInfo(postJsonBody));
    }

    @Override
    public final Observable getHourAnyPoint(String postJsonBody) {
        return applyRetry(remoteSource.getHourAnyPoint(postJsonBody));
    }

    @Override
    public final Observable getWeekWhetherInfo(String postJsonBody) {
        return applyRetry(remoteSource.getWeekWhetherInfo(postJsonBody));
    }

    @Override
    public final Observable getWeekAnyPoint(String postJsonBody) {
        return applyRetry(remoteSource.getWeekAnyPoint(postJsonBody));
    }

    /**
     * The radar, cloud and X-radar calls below take a params or postJsonBody string and differ
     * only in which remoteSource method they reach.
     */
    @Override
    public final Observable getRadar(String params) {
        return applyRetry(remoteSource.getRadar(params));
    }

    @Override
    public final Observable getPastAndForecastRadar(String postJsonBody) {
        return applyRetry(remoteSource.getPastAndForecastRadar(postJsonBody));
    }

    @Override
    public final Observable getPastTenHourCloud(String postJsonBody) {
        return applyRetry(remoteSource.getPastTenHourCloud(postJsonBody));
    }

    @Override
    public final Observable getPastCloud(String postJsonBody) {
        return applyRetry(remoteSource.getPastCloud(postJsonBody));
    }


    @Override
    public final Observable getXRadarInfo(String params) {
        return applyRetry(remoteSource.getXRadarInfo(params));
    }

    @Override
    public final Observable getXRadarAreas(String params) {
        return applyRetry(remoteSource.getXRadarAreas(params));
    }

    @Override
    public final Observable getXRadarImageInfo(String params) {
        return applyRetry(remoteSource.getXRadarImageInfo(params));
    }

    /**
     * The three wind-field calls forward params unchanged, and each is wrapped by applyRetry
     * separately, so a retry of one does not re-run the others.
     */
    @Override
    public final Observable getWindFieldData(String params) {
        return applyRetry(remoteSource.getWindFieldData(params));
    }

    @Override
    public final Observable getWindFieldJsonPath(String params) {
        return applyRetry(remoteSource.getWindFieldJsonPath(params));
    }

    @Override
    public final Observable getWindFieldPredictTime(String params) {
        return applyRetry(remoteSource.getWindFieldPredictTime(params));
    }
}
