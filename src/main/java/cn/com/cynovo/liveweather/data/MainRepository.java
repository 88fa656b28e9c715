/*
 * Wraps the Retrofit-built weather service so that every request it exposes goes through one
 * shared retry rule. getInstance builds a single repository lazily over
 * RetrofitClient.createService(DataSource.class). Each DataSource method forwards its string
 * parameter to the wrapped service and passes the returned Observable through withRetry before
 * handing it back.
 */
package cn.com.cynovo.liveweather.data;

import source.DataSource;

import L.RetryHandler;

import cn.com.cynovo.common_base.base.BaseModel;
import cn.com.cynovo.common_base.http.RetrofitClient;

import io.reactivex.rxjava3.core.Observable;

public class MainRepository extends BaseModel implements DataSource {

    /**
     * The service every method delegates to; the public constructor lets any DataSource be put
     * here, for example a test double, without touching the singleton.
     */
    public final DataSource dataSource;
    /**
     * Volatile so that the double-checked locking in getInstance never lets another thread see a
     * reference to a repository that is not fully built.
     */
    public static volatile MainRepository instance;

    public MainRepository(DataSource dataSource) {
        this.dataSource = dataSource;
    }

    /** The one repository, over the weather server's Retrofit client. */
    public static MainRepository getInstance() {
        if (instance == null) {
            // The second null check inside the lock stops two threads that both passed the first
            // check from building two repositories.
            synchronized (MainRepository.class) {
                if (instance == null) {
                    instance = new MainRepository(RetrofitClient.createService(DataSource.class));
                }
            }
        }
        return instance;
    }

    /**
     * 请求统一重试逻辑
     */
    public static <T> Observable<T> withRetry(Observable<T> source) {
        // retryWhen resubscribes to the source when the handler signals a retry; a new
        // RetryHandler is made for each wrapped stream, so streams do not share one handler
        // instance.
        return source.retryWhen(new RetryHandler());
    }

    @Override
    public final Observable getLiveThunderInfo(String param) {
        // Each method here follows this pattern; the returned Observable is raw, so callers must
        // cast the emitted items to the type they expect.
        return withRetry(dataSource.getLiveThunderInfo(param));
    }

    @Override
    public final Observable getLiveAirPressureRank(String param) {
        return withRetry(dataSource.getLiveAirPressureRank(param));
    }

    @Override
    public final Observable getLiveAirPressureStat(String param) {
        return withRetry(dataSource.getLiveAirPressureStat(param));
    }

    @Override
    public final Observable getFarmGroundTempRank(String param) {
        return withRetry(dataSource.getFarmGroundTempRank(param));
    }

    @Override
    public final Observable getFarmHumidityRank(String param) {
        return withRetry(dataSource.getFarmHumidityRank(param));
    }

    @Override
    public final Observable getFarmRainRank(String param) {
        return withRetry(dataSource.getFarmRainRank(param));
    }

    @Override
    public final Observable getFarmTempRank(String param) {
        return withRetry(dataSource.getFarmTempRank(param));
    }

    @Override
    public final Observable getFarmWindRank(String param) {
        return withRetry(dataSource.getFarmWindRank(param));
    }

    @Override
    public final Observable getLiveHumidityRank(String param) {
        return withRetry(dataSource.getLiveHumidityRank(param));
    }

    @Override
    public final Observable getLiveHumidityStat(String param) {
        return withRetry(dataSource.getLiveHumidityStat(param));
    }

    @Override
    public final Observable getLiveRainRank(String param) {
        return withRetry(dataSource.getLiveRainRank(param));
    }

    @Override
    public final Observable getLiveRainStat(String param) {
        return withRetry(dataSource.getLiveRainStat(param));
    }

    @Override
    public final Observable getLiveTempRank(String param) {
        return withRetry(dataSource.getLiveTempRank(param));
    }

    @Override
    public final Observable getLiveTempStat(String param) {
        return withRetry(dataSource.getLiveTempStat(param));
    }

    @Override
    public final Observable getLiveWindRank(String param) {
        return withRetry(dataSource.getLiveWindRank(param));
    }

    @Override
    public final Observable getLiveWindStat(String param) {
        return withRetry(dataSource.getLiveWindStat(param));
    }

    @Override
    public final Observable getLiveVisRank(String param) {
        return withRetry(dataSource.getLiveVisRank(param));
    }

    @Override
    public final Observable getLiveVisStat(String param) {
        return withRetry(dataSource.getLiveVisStat(param));
    }

    @Override
    public final Observable getLiveSingleTrend(String param) {
        return withRetry(dataSource.getLiveSingleTrend(param));
    }

    @Override
    public final Observable getLiveSingleStationRainTrend(String param) {
        return withRetry(dataSource.getLiveSingleStationRainTrend(param));
    }

    @Override
    public final Observable getHourAnyPoint(String param) {
        return withRetry(dataSource.getHourAnyPoint(param));
    }

    @Override
    public final Observable getLiveDesc(String param) {
        return withRetry(dataSource.getLiveDesc(param));
    }

    @Override
    public final Observable getStationInfo(String param) {
        // Like the rest, the wrapper is final, so a subclass cannot skip the retry for a single
        // request.
        return withRetry(dataSource.getStationInfo(param));
    }

    @Override
    public final Observable getLiveImageInfo(String param) {
        return withRetry(dataSource.getLiveImageInfo(param));
    }
}
