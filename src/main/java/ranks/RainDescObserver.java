/*
 * Turns one lite-rain server answer into view-model state, chosen by n. With n 0 it prepares each
 * rank row's compare value and publishes the list; otherwise it pulls out a text summary.
 * Subscriptions are added to the view model's disposables, and a failure publishes an empty list
 * or an empty text.
 */
package ranks;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import cn.com.cynovo.liveweather.bean.BaseResponse;
import cn.com.cynovo.liveweather.bean.LiveRankRainRank;
import cn.com.cynovo.liveweather.viewmodel.lite.LiveWeatherRainVM;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Responses of the lite rain page. 0: the rain rank: each row ranks by its rain sum, the list goes
 * to rankResult. 1: the rain text summary of the area and window, shown in rangeField.
 */
public final class RainDescObserver implements Observer<BaseResponse<?>> {
    private final LiveWeatherRainVM vm;
    private final int n;

    public RainDescObserver(LiveWeatherRainVM vm, Object owner, int n) {
        this.vm = vm;
        this.n = n;
    }

    @Override
    public void onSubscribe(Disposable d) {
        vm.addDisposable(d);
    }

    @Override
    public void onNext(BaseResponse<?> response) {
        // A null answer or null rows count as an empty list, so both branches still publish a
        // result.
        List<?> rows = response == null || response.getRows() == null ? new ArrayList<>() : response.getRows();
        if (n == 0) {
            for (Object row : rows) {
                ((LiveRankRainRank) row).setCompareValue();
            }
            vm.loadingField.set(false);
            vm.rankResult.setValue(new ArrayList<>(rows));
        } else {
            // The first row with a non-null contentText wins; if there is none, the text stays
            // empty and the placeholder 暂无降水 is shown.
            String text = "";
            for (Object row : rows) {
                JsonObject o = (JsonObject) row;
                if (o.has("contentText") && !o.get("contentText").isJsonNull()) {
                    text = o.get("contentText").getAsString();
                    break;
                }
            }
            vm.rangeField.set(text.isEmpty() ? "暂无降水" : text);
        }
    }

    @Override
    public void onError(Throwable e) {
        if (n == 0) {
            // The loading flag is cleared on failure too.
            vm.loadingField.set(false);
            vm.rankResult.setValue(new ArrayList<>());
        } else {
            vm.rangeField.set("");
        }
    }

    @Override
    public void onComplete() {
    }
}
