/*
 * Loads two air temperature results for an element type: an area count (stat) and a station
 * ranking (rank). loadCategoryRank reads the collection code and times from ScreenUtils. Two
 * parallel switches on the ordinal then pick matching query kinds: ordinal 10 uses the range
 * maximum, ordinal 9 the range minimum, and every other ordinal the current value at endTime. The
 * stat reply goes to a ConsumerHelper and the rank reply to a ReportObserver, each on the main
 * thread and independent of the other.
 */
package cn.com.cynovo.liveweather.viewmodel.pro;

import city.CityCodeUtils;

import screen.ScreenUtils;

import model.DateRange;
import model.ElementType;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import cn.com.cynovo.liveweather.bean.LiveRankTempRank;
import cn.com.cynovo.liveweather.data.MainRepository;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;

import consumer.ConsumerHelper;

import observer.ReportObserver;

/**
 * 气温
 *
 */
public class LiveWeatherTempVM extends LiveWeatherBaseVM<LiveRankTempRank> {

    public MutableLiveData tempLiveData;

    public ArrayList historyList;

    public LiveWeatherTempVM(Application application, MainRepository repository) {
        super(application, repository);
    }

    @Override
    public final void loadDateRank(DateRange dateRange) {

    }

    @Override
    public final void loadCategoryRank(ElementType category) {
        // The three fields feed every URL below, so they are set before either switch runs.
        collectionCode = ScreenUtils.getCollectionCode(category);
        startTime = ScreenUtils.getStartTime(category);
        endTime = ScreenUtils.getEndTime(category);

        // ordinal 9 queries the minimum, ordinal 10 the maximum over a time range
        String statUrl;
        // The default label comes first, but Java matches case labels regardless of order, so only
        // ordinals other than 9 and 10 take the current-value query.
        switch (category.ordinal()) {
            default:
                // The current-value count sends endTime alone; startTime is ignored for these
                // categories.
                statUrl = strings.StringChain.end(strings.StringChain.start(
                        "http://203.0.113.10:10003/Weather/ZDZ?projectname=ExampleProject-android&calltype=4&iquery=ZDZ.GetAreaAirtempCurrentCountByCollectionCodeAndQueryTime|6|String;",
                        collectionCode, "|String;", CityCodeUtils.getCityCode(timeType), "|DateTime;"),
                        endTime, "|String;|Int32;1");
                break;
            case 10:
                // The maximum count covers startTime to endTime, with each value placed after its
                // DateTime; tag.
                statUrl = strings.StringChain.end(strings.StringChain.start(
                        "http://203.0.113.10:10003/Weather/ZDZ?projectname=ExampleProject-android&calltype=4&iquery=ZDZ.GetAreaAirtempMaxCountByCollectionCodeAndTimeRange|6|String;",
                        collectionCode, "|String;", CityCodeUtils.getCityCode(timeType), "|DateTime;"),
                        startTime, "|DateTime;", endTime, "|String;|Int32;1");
                break;
            case 9:
                // The minimum count has the same shape as the maximum; only the query name
                // differs.
                statUrl = strings.StringChain.end(strings.StringChain.start(
                        "http://203.0.113.10:10003/Weather/ZDZ?projectname=ExampleProject-android&calltype=4&iquery=ZDZ.GetAreaAirtempMinCountByCollectionCodeAndTimeRange|6|String;",
                        collectionCode, "|String;", CityCodeUtils.getCityCode(timeType), "|DateTime;"),
                        startTime, "|DateTime;", endTime, "|String;|Int32;1");
                break;
        }
        String rankUrl;
        // This switch mirrors the one above label for label. For example, ordinal 9 yields the
        // minimum count as statUrl and the minimum ranking as rankUrl, both over startTime to
        // endTime. Changing one switch without the other would pair a count and a ranking of
        // different kinds.
        switch (category.ordinal()) {
            default:
                // The current ranking uses the same collection code, city code and endTime as the
                // current count.
                rankUrl = strings.StringChain.end(strings.StringChain.start(
                        "http://203.0.113.10:10003/Weather/ZDZ?projectname=ExampleProject-android&calltype=5&iquery=ZDZ.GetAirtempCurrentByCollectionCodeAndQueryTime|6|String;",
                        collectionCode, "|String;", CityCodeUtils.getCityCode(timeType), "|DateTime;"),
                        endTime, "|String;|Int32;1");
                break;
            case 10:
                // The maximum ranking sends startTime and then endTime, like its count query.
                rankUrl = strings.StringChain.end(strings.StringChain.start(
                        "http://203.0.113.10:10003/Weather/ZDZ?projectname=ExampleProject-android&calltype=5&iquery=ZDZ.GetAirtempMaxByCollectionCodeAndTimeRange|6|String;",
                        collectionCode, "|String;", CityCodeUtils.getCityCode(timeType), "|DateTime;"),
                        startTime, "|DateTime;", endTime, "|String;|Int32;1");
                break;
            case 9:
                // The minimum ranking takes the same range arguments as the maximum one.
                rankUrl = strings.StringChain.end(strings.StringChain.start(
                        "http://203.0.113.10:10003/Weather/ZDZ?projectname=ExampleProject-android&calltype=5&iquery=ZDZ.GetAirtempMinByCollectionCodeAndTimeRange|6|String;",
                        collectionCode, "|String;", CityCodeUtils.getCityCode(timeType), "|DateTime;"),
                        startTime, "|DateTime;", endTime, "|String;|Int32;1");
                break;
        }

        // Both Observables are created first and subscribed afterward; they run independently, so
        // the stat and rank replies can arrive in either order.
        Observable statObservable =
                ((MainRepository) repository).getLiveTempStat(statUrl);
        Observable rankObservable =
                ((MainRepository) repository).getLiveTempRank(rankUrl);

        statObservable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ConsumerHelper(this, this, 17));
        // The rank reply goes to a ReportObserver given this view model and the category, on the
        // main thread.
        rankObservable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ReportObserver(this, this, category, 21));
    }

}
