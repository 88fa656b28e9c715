/*
 * Loads two rainfall results for an element type: an area count (stat) and a station ranking
 * (rank). loadCategoryRank takes the collection code and the start and end times from ScreenUtils.
 * The stat URL always covers the full startTime to endTime range, while the rank URL depends on
 * whether the category is RAIN_1. Both replies are observed on the main thread: the stat stream by
 * a ConsumerHelper and the rank stream by a ReportObserver.
 */
package cn.com.cynovo.liveweather.viewmodel.pro;

import city.CityCodeUtils;

import screen.ScreenUtils;

import model.DateRange;
import model.ElementType;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import cn.com.cynovo.liveweather.bean.LiveRankRainRank;
import cn.com.cynovo.liveweather.data.MainRepository;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;

import consumer.ConsumerHelper;

import observer.ReportObserver;

/**
 * 降水
 *
 */
public class LiveWeatherRainVM extends LiveWeatherBaseVM<LiveRankRainRank> {

    public MutableLiveData rainLiveData;

    public ArrayList historyList;

    public LiveWeatherRainVM(Application application, MainRepository repository) {
        super(application, repository);
    }

    @Override
    public final void loadDateRank(DateRange dateRange) {

    }

    @Override
    public final void loadCategoryRank(ElementType category) {
        // All later URLs read these three fields, so they must be assigned before any URL is
        // built.
        collectionCode = ScreenUtils.getCollectionCode(category);
        startTime = ScreenUtils.getStartTime(category);
        endTime = ScreenUtils.getEndTime(category);

        String statUrl;
        // Unlike the humidity and temperature view models, the rain count always uses the range
        // form with both startTime and endTime, whatever the category.
        statUrl = strings.StringChain.end(strings.StringChain.start(
                "http://203.0.113.10:10003/Weather/ZDZ?projectname=ExampleProject-android&calltype=4&iquery=ZDZ.GetAreaRainSumCountByCollectionCodeAndTimeRange|6|String;",
                collectionCode, "|String;", CityCodeUtils.getCityCode(timeType), "|DateTime;"),
                startTime, "|DateTime;", endTime, "|String;|Int32;1");
        String rankUrl;
        // RAIN_1 ranks the rain summed over a fixed 60 minutes ending at endTime. The value 60
        // sits after its Int32; tag and comes before endTime, so startTime is not sent.
        if (category == ElementType.RAIN_1) {
            rankUrl = strings.StringChain.end(strings.StringChain.start(
                    "http://203.0.113.10:10003/Weather/ZDZ?projectname=ExampleProject-android&calltype=5&iquery=ZDZ.GetRainSumByCollectionCodeAndMinutesAndQueryTime|7|String;",
                    collectionCode, "|String;", CityCodeUtils.getCityCode(timeType), "|Int32;60|DateTime;"),
                    endTime, "|String;|Int32;1");
        } else {
            // Every other category ranks the sum between startTime and endTime, sending both times
            // in that order.
            rankUrl = strings.StringChain.end(strings.StringChain.start(
                    "http://203.0.113.10:10003/Weather/ZDZ?projectname=ExampleProject-android&calltype=5&iquery=ZDZ.GetRainSumByCollectionCodeAndTimeRange|7|String;",
                    collectionCode, "|String;", CityCodeUtils.getCityCode(timeType), "|DateTime;"),
                    startTime, "|DateTime;", endTime, "|String;|Int32;1");
        }

        // Both streams are built before they are subscribed, and neither waits for the other.
        Observable statObservable =
                ((MainRepository) repository).getLiveRainStat(statUrl);
        Observable rankObservable =
                ((MainRepository) repository).getLiveRainRank(rankUrl);

        statObservable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ConsumerHelper(this, this, 16));
        // The rank reply goes to a ReportObserver that is given the category, so the handler can
        // tell which rain element the ranking belongs to.
        rankObservable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ReportObserver(this, this, category, 20));
    }

}
