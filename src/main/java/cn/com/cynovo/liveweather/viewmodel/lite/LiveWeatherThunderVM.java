/*
 * Loads the thunder list for a time window and fills a text label and a LiveData with the state
 * and result. With pointMode 0, the window runs from the start of today until now. With any other
 * value, it covers the last pointMode hours. Each load marks refreshing, posts Loading, and sends
 * the answer to ConsumerHelper with code 14. Pull to refresh reuses the stored pointMode, so the
 * same window is loaded again.
 */
package cn.com.cynovo.liveweather.viewmodel.lite;

import holders.LazyHolder;

import android.app.Application;

import androidx.annotation.NonNull;
import strings.StringChain;
import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;

import cn.com.cynovo.common_base.base.BaseViewModel;
import cn.com.cynovo.liveweather.data.MainRepository;
import cn.com.cynovo.liveweather.ui.lite.FJPublic;
import cn.com.cynovo.liveweather.ui.lite.Loading;
import cn.com.cynovo.liveweather.ui.lite.Resources;

import java.util.ArrayList;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import util.AppUtils;

import consumer.ConsumerHelper;

public class LiveWeatherThunderVM extends BaseViewModel<MainRepository> {

    public final ObservableField<String> text = new ObservableField<>();
    /**
     * Set to true at the start of every load.
     */
    public final ObservableField<Boolean> isRefreshing = new ObservableField<>(false);
    public int pointMode;
    public final MutableLiveData<Resources<ArrayList<FJPublic>>> thunderResult = new MutableLiveData<>();
    /** Pull to refresh: the shown window again. */
    public final LazyHolder onRefreshCommand = new LazyHolder(() -> loadThunderInfo(pointMode));


    public LiveWeatherThunderVM(@NonNull Application application, MainRepository model) {
        super(application, model);
    }

    public final void loadThunderInfo(int pointMode) {

        isRefreshing.set(true);
        // setValue must run on the main thread, so loadThunderInfo has to be called from it.
        thunderResult.setValue(Loading.INSTANCE);

        // Stored so the refresh command repeats this window.
        this.pointMode = pointMode;

        String start;
        String label;
        if (pointMode == 0) {

            // 今日

            start = AppUtils.dayStart(AppUtils.now());

            label = AppUtils.monthDayHour(start) + "\u96f7\u7535\u76d1\u6d4b\u6570\u636e";
        } else {

            // 最近 pointMode 小时
            start = AppUtils.formatTime(System.currentTimeMillis() - pointMode * 3600000L);

            // The label shows the start and end of the window, each reduced to month, day and
            // hour.
            label = AppUtils.monthDayHour(start) + "-" + AppUtils.monthDayHour(AppUtils.now()) + "\u96f7\u7535\u76d1\u6d4b\u6570\u636e";
        }
        text.set(label);

        // The query's time range runs from start to the current time.
        String loadThunderInfo =
                StringChain.join("http://203.0.113.10:10003/Weather/ZDZ?projectname=HenanMeteor-android&calltype=4&iquery=Thunder.GetThunderListByParameters|2|String;|String;|String;\u6cb3\u5357\u7701,\u6cb3\u5357|String;|String;|String;|String;|String;|String;|String;|String;|DateTime;",
                        start, "|DateTime;", AppUtils.now(), "|String;|String;");
        model.getLiveThunderInfo(loadThunderInfo).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ConsumerHelper(this, this, 14));
    }


}
