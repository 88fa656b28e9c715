/*
 * Loads two humidity results for an element type: an area count (stat) and a station ranking
 * (rank). loadCategoryRank takes the collection code, times and title text from ScreenUtils and
 * publishes the titles. It builds both URLs with the same range-or-current rule, then subscribes a
 * ConsumerHelper to the stat stream and a ReportObserver to the rank stream, both on the main
 * thread. The two requests are independent, and nothing here orders their replies.
 */
package cn.com.cynovo.liveweather.viewmodel.pro;

import city.CityCodeUtils;

import screen.ScreenUtils;

import model.DateRange;
import model.ElementType;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import cn.com.cynovo.liveweather.bean.LiveRankHumidityRank;
import cn.com.cynovo.liveweather.data.MainRepository;

import api.ApiService;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;

import consumer.ConsumerHelper;

import observer.ReportObserver;

/**
 * 湿度
 *
 */
public class LiveWeatherHumidityVM extends LiveWeatherBaseVM<LiveRankHumidityRank> {

    public MutableLiveData humidityLiveData;

    public ArrayList historyList;

    public LiveWeatherHumidityVM(Application application, MainRepository repository) {
        super(application, repository);
    }

    @Override
    public final void loadDateRank(DateRange dateRange) {

    }

    @Override
    public final void loadCategoryRank(ElementType category) {
        // startTime and endTime must be set before the title and both URLs are built, since all
        // three read them.
        collectionCode = ScreenUtils.getCollectionCode(category);
        startTime = ScreenUtils.getStartTime(category);
        endTime = ScreenUtils.getEndTime(category);
        String statTitleText = ScreenUtils.getTimeTitle(category, startTime, endTime);
        statTitle.set(statTitleText + "  站点统计");
        rankTitle.set(statTitleText);

        String statUrl;
        String rankUrl;
        // ordinals 19 and 20 query a time range, the others the current value
        if (category.ordinal() != 19 && category.ordinal() != 20) {
            // The current-value count query sends only endTime, while startTime is left out.
            statUrl = strings.StringChain.end(strings.StringChain.start(
                    "http://203.0.113.10:10003/Weather/ZDZ?projectname=ExampleProject-android&calltype=4&iquery=ZDZ.GetAreaRHCurrentCountByCollectionCodeAndQueryTime|6|String;",
                    collectionCode, "|String;", CityCodeUtils.getCityCode(timeType), "|DateTime;"),
                    endTime, "|String;|Int32;1");
        } else {
            // The range count query sends startTime and then endTime; each follows its own
            // DateTime; tag, so swapping them would change the query.
            statUrl = strings.StringChain.end(strings.StringChain.start(
                    "http://203.0.113.10:10003/Weather/ZDZ?projectname=ExampleProject-android&calltype=4&iquery=ZDZ.GetAreaRHMinCountByCollectionCodeAndTimeRange|6|String;",
                    collectionCode, "|String;", CityCodeUtils.getCityCode(timeType), "|DateTime;"),
                    startTime, "|DateTime;", endTime, "|String;|Int32;1");
        }
        if (category.ordinal() != 19 && category.ordinal() != 20) {
            // The same ordinal test as above is repeated, so the stat and rank requests always
            // agree on range versus current. For ordinal 19, both use their range forms with
            // startTime and endTime.
            rankUrl = ApiService.getHumidityRankUrl(
                    collectionCode,
                    CityCodeUtils.getCityCode(timeType),
                    endTime);
        } else {
            rankUrl = ApiService.getHumidityRangeRankUrl(
                    collectionCode,
                    CityCodeUtils.getCityCode(timeType),
                    startTime, endTime);
        }

        // Both Observables are created before either is subscribed; the stat reply goes to a
        // ConsumerHelper and the rank reply to a ReportObserver.
        Observable statObservable =
                ((MainRepository) repository).getLiveHumidityStat(statUrl);
        Observable rankObservable =
                ((MainRepository) repository).getLiveHumidityRank(rankUrl);

        // Each stream switches to the main thread on its own, so the stat and rank replies may
        // arrive in either order.
        statObservable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ConsumerHelper(this, this, 15));
        rankObservable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ReportObserver(this, this, category, 19));
    }

}
