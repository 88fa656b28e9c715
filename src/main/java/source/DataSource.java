/*
 * Declares the Retrofit calls of the live weather module. Each is a plain GET whose whole URL is
 * passed in through @Url, so the caller decides the host, path and query. Each call returns an
 * Observable of BaseResponse. The rank calls that name beans deserialize rows into those typed
 * classes; all the others leave rows as Gson JsonObjects for the caller to read field by field.
 */
package source;

import com.google.gson.JsonObject;

import cn.com.cynovo.liveweather.bean.BaseResponse;
import cn.com.cynovo.liveweather.bean.LiveRankAirPressureRank;
import cn.com.cynovo.liveweather.bean.LiveRankHumidityRank;
import cn.com.cynovo.liveweather.bean.LiveRankRainRank;
import cn.com.cynovo.liveweather.bean.LiveRankTempRank;
import cn.com.cynovo.liveweather.bean.LiveRankVisRank;
import cn.com.cynovo.liveweather.bean.LiveRankWindRank;
import io.reactivex.rxjava3.core.Observable;
import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * The live module's requests (Retrofit): each takes the full weather-server URL that the view
 * model builds and answers the server's {Name, Rows}; rank rows as their beans, the rest as rows.
 */
public interface DataSource {
    @GET
    Observable<BaseResponse<JsonObject>> getLiveThunderInfo(@Url String url);

    /**
     * Pressure rank rows come back as LiveRankAirPressureRank, while the stat call below keeps raw
     * JsonObject rows.
     */
    @GET
    Observable<BaseResponse<LiveRankAirPressureRank>> getLiveAirPressureRank(@Url String url);

    @GET
    Observable<BaseResponse<JsonObject>> getLiveAirPressureStat(@Url String url);

    /**
     * The farm rank calls all keep raw JsonObject rows rather than rank beans.
     */
    @GET
    Observable<BaseResponse<JsonObject>> getFarmGroundTempRank(@Url String url);

    @GET
    Observable<BaseResponse<JsonObject>> getFarmHumidityRank(@Url String url);

    @GET
    Observable<BaseResponse<JsonObject>> getFarmRainRank(@Url String url);

    @GET
    Observable<BaseResponse<JsonObject>> getFarmTempRank(@Url String url);

    @GET
    Observable<BaseResponse<JsonObject>> getFarmWindRank(@Url String url);

    @GET
    Observable<BaseResponse<LiveRankHumidityRank>> getLiveHumidityRank(@Url String url);

    @GET
    Observable<BaseResponse<JsonObject>> getLiveHumidityStat(@Url String url);

    /**
     * RainDescObserver with n 0 casts each row to LiveRankRainRank, the type this call yields.
     */
    @GET
    Observable<BaseResponse<LiveRankRainRank>> getLiveRainRank(@Url String url);

    @GET
    Observable<BaseResponse<JsonObject>> getLiveRainStat(@Url String url);

    @GET
    Observable<BaseResponse<LiveRankTempRank>> getLiveTempRank(@Url String url);

    @GET
    Observable<BaseResponse<JsonObject>> getLiveTempStat(@Url String url);

    @GET
    Observable<BaseResponse<LiveRankWindRank>> getLiveWindRank(@Url String url);

    @GET
    Observable<BaseResponse<JsonObject>> getLiveWindStat(@Url String url);

    @GET
    Observable<BaseResponse<LiveRankVisRank>> getLiveVisRank(@Url String url);

    @GET
    Observable<BaseResponse<JsonObject>> getLiveVisStat(@Url String url);

    @GET
    Observable<BaseResponse<JsonObject>> getLiveSingleTrend(@Url String url);

    @GET
    Observable<BaseResponse<JsonObject>> getLiveSingleStationRainTrend(@Url String url);

    @GET
    Observable<BaseResponse<JsonObject>> getHourAnyPoint(@Url String url);

    /**
     * Rows stay JsonObject, the form from which RainDescObserver reads contentText when n is not
     * 0.
     */
    @GET
    Observable<BaseResponse<JsonObject>> getLiveDesc(@Url String url);

    @GET
    Observable<BaseResponse<JsonObject>> getStationInfo(@Url String url);

    @GET
    Observable<BaseResponse<JsonObject>> getLiveImageInfo(@Url String url);
}
