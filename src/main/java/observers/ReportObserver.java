/*
 * Handles a lite rank page's answers, chosen by n. With n 8, it finds the latest DATATIME and
 * starts the rank and summary loads for it. With any other n, it sets each rank row's compareValue
 * from the element type, ends loading and publishes the rows to rankResult. A null response or
 * null rows count as an empty list. Errors end loading and publish an empty list.
 */
package observers;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import cn.com.cynovo.liveweather.bean.BaseResponse;
import cn.com.cynovo.liveweather.bean.LiveRankAirPressureRank;
import cn.com.cynovo.liveweather.bean.LiveRankHumidityRank;
import cn.com.cynovo.liveweather.bean.LiveRankTempRank;
import cn.com.cynovo.liveweather.bean.LiveRankVisRank;
import cn.com.cynovo.liveweather.bean.LiveRankWindRank;
import cn.com.cynovo.liveweather.viewmodel.lite.LiveWeatherBaseVM;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import model.ElementType;

/**
 * Responses of a lite rank page's requests. 8: the element's product times (Image.GetDataList...):
 * the latest DATATIME is the time the rank and its summary are loaded for. 7, 9, 10, 11: the pressure,
 * humidity, temperature and visibility ranks: each row gets the value of the element as its
 * compareValue and the list goes to rankResult; 12: the wind rank, also with the wind power.
 */
public final class ReportObserver implements Observer<BaseResponse<?>> {
    private final LiveWeatherBaseVM<?> vm;
    private final ElementType type;
    private final int n;

    public ReportObserver(LiveWeatherBaseVM<?> vm, Object owner, ElementType type, int n) {
        this.vm = vm;
        this.type = type;
        this.n = n;
    }

    @Override
    public void onSubscribe(Disposable d) {
        vm.addDisposable(d);
    }

    @Override
    public void onNext(BaseResponse<?> response) {
        // The later loops rely on this never being null.
        List<?> rows = response == null || response.getRows() == null ? new ArrayList<>() : response.getRows();
        if (n == 8) {
            String latest = "";
            for (Object row : rows) {
                JsonObject o = (JsonObject) row;
                // A missing or JSON-null DATATIME becomes empty, so it can never win.
                String time = o.has("DATATIME") && !o.get("DATATIME").isJsonNull() ? o.get("DATATIME").getAsString() : "";
                // Times are compared as strings, which matches time order only when all of them
                // share one zero-padded format. Because latest starts empty, the first non-empty
                // time always replaces it.
                if (time.compareTo(latest) > 0) {
                    latest = time;
                }
            }
            // With no usable time, the answer is handled as an error: loading ends, the rank shows
            // empty, and neither load starts.
            if (latest.isEmpty()) {
                onError(new IllegalStateException("no data time for " + type));
                return;
            }
            vm.loadRank(type, latest);
            vm.loadDesc(type);
            return;
        }
        // Wind rows also get their extra value. Rows of any other class are published unchanged.
        for (Object row : rows) {
            if (row instanceof LiveRankTempRank) ((LiveRankTempRank) row).setCompareValue(type);
            else if (row instanceof LiveRankVisRank) ((LiveRankVisRank) row).setCompareValue(type);
            else if (row instanceof LiveRankHumidityRank) ((LiveRankHumidityRank) row).setCompareValue(type);
            else if (row instanceof LiveRankAirPressureRank) ((LiveRankAirPressureRank) row).setCompareValue(type);
            else if (row instanceof LiveRankWindRank) {
                ((LiveRankWindRank) row).setCompareValue(type);
                ((LiveRankWindRank) row).setExtraValue(type);
            }
        }
        vm.loadingField.set(false);
        // A new list is published each time.
        vm.rankResult.setValue(new ArrayList<>(rows));
    }

    @Override
    public void onError(Throwable e) {
        vm.loadingField.set(false);
        vm.rankResult.setValue(new ArrayList<>());
    }

    @Override
    public void onComplete() {
    }
}
