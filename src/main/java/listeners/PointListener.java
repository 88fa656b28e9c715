/*
 * Takes one RxJava response for the station view model and routes its rows by n. The subscription
 * goes into the view model's disposables. singleFlag is cleared on every answer and on every
 * error, so the busy state ends either way.
 */
package listeners;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import cn.com.cynovo.liveweather.bean.BaseResponse;
import cn.com.cynovo.liveweather.bean.HourAnyPoint;
import cn.com.cynovo.liveweather.bean.StationTrend;
import cn.com.cynovo.liveweather.viewmodel.LiveWeatherStationBaseVM;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Answers of the station page's requests. 0: the station list (BaseInfo) to trendResult; 1: the
 * station's trend of one element to stationPoints; 2: the fine-grid forecast at the station to
 * hourAnyPointResult.
 */
public final class PointListener implements Observer<BaseResponse<?>> {
    private static final Gson GSON = new Gson();
    private final LiveWeatherStationBaseVM vm;
    private final int n;

    public PointListener(LiveWeatherStationBaseVM vm, Object owner, int n) {
        this.vm = vm;
        this.n = n;
    }

    @Override
    public void onSubscribe(Disposable d) {
        vm.addDisposable(d);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onNext(BaseResponse<?> response) {
        // A null response or null rows becomes an empty list, so the switch below never reads
        // null.
        List<JsonObject> rows = response == null || response.getRows() == null
                ? new ArrayList<>() : (List<JsonObject>) response.getRows();
        vm.singleFlag.set(false);
        switch (n) {
            case 0:
                // Case 0 publishes a copy of all rows, and it does so even when the list is empty.
                vm.trendResult.setValue(new ArrayList<>(rows));
                break;
            case 1:
                // Only the first row is converted. When there is none, nothing is published and
                // the LiveData keeps its previous value.
                if (!rows.isEmpty()) {
                    vm.stationPoints.setValue(GSON.fromJson(rows.get(0), StationTrend.class));
                }
                break;
            // Any n other than 0 or 1 lands here.
            default:
                if (!rows.isEmpty()) {
                    vm.hourAnyPointResult.setValue(GSON.fromJson(rows.get(0), HourAnyPoint.class));
                }
                break;
        }
    }

    @Override
    public void onError(Throwable e) {
        // An error publishes no data and only clears the flag.
        vm.singleFlag.set(false);
    }

    @Override
    public void onComplete() {
    }
}
