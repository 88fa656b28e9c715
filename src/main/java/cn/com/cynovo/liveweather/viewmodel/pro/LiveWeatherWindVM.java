/*
 * Builds a wind count query and a wind ranking query for an element, then loads both through
 * MainRepository. loadCategoryRank first writes the inherited collectionCode, startTime and
 * endTime from the element. Two switches on the element's ordinal then pick the query forms, and
 * each form takes the city code from timeType. The two requests are subscribed separately, and
 * their results are handled on the Android main thread. loadDateRank is empty.
 */
package cn.com.cynovo.liveweather.viewmodel.pro;

import city.CityCodeUtils;

import F4.ZDZMetaUtils;

import G0.DateRankParam;
import G0.ElementType;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import cn.com.cynovo.liveweather.bean.LiveRankWindRank;
import cn.com.cynovo.liveweather.data.MainRepository;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;

import S2.ApiService;
import t0.ConsumerHelper;
import w0.ReportObserver;

public class LiveWeatherWindVM extends LiveWeatherBaseVM<LiveRankWindRank> {

    public MutableLiveData rankLiveData;
    public ArrayList rankList;

    public LiveWeatherWindVM(Application application, MainRepository baseRepository) {
        super(application, baseRepository);
    }


    @Override
    public final void loadDateRank(DateRankParam dateRankParam) {

    }

    @Override
    public final void loadCategoryRank(ElementType elementCode) {
        // Both switches below read these fields, so these assignments must come first. Otherwise
        // the URLs would carry values from an earlier call.
        collectionCode = ZDZMetaUtils.getCollectionCode(elementCode);
        startTime = ZDZMetaUtils.getStartTime(elementCode);
        endTime = ZDZMetaUtils.getEndTime(elementCode);

        // Every switch branch assigns url, so it is always set before the repository call.
        String url;

        // 12、14为时段内极大风，13为两分钟风，其余为当前风
        switch (elementCode.ordinal()) {
            // 12 and 14 fall through to the one range count query, which sends startTime and then
            // endTime as two DateTime parameters.
            case 12:
            case 14:
                url = strings.StringChain.end(strings.StringChain.start("http://203.0.113.10:10003/Weather/ZDZ?projectname=ProvWeather-android&calltype=4&iquery=ZDZ.GetAreaWindExMaxCountByCollectionCodeAndTimeRange|6|String;",
                        collectionCode, "|String;", CityCodeUtils.getCityCode(timeType), "|DateTime;"), startTime, "|DateTime;", endTime, "|String;|Int32;1");
                break;
            // 13 sends only endTime, as the query time.
            case 13:
                url = strings.StringChain.end(strings.StringChain.start("http://203.0.113.10:10003/Weather/ZDZ?projectname=ProvWeather-android&calltype=4&iquery=ZDZ.GetAreaWindTwoCountByCollectionCodeAndQueryTime|6|String;",
                        collectionCode, "|String;", CityCodeUtils.getCityCode(timeType), "|DateTime;"), endTime, "|String;|Int32;1");
                break;
            // Any other ordinal, such as 3, uses the current-wind count at endTime. The trailing
            // String and Int32 1 parameters match the other branches.
            default:
                url = strings.StringChain.end(strings.StringChain.start("http://203.0.113.10:10003/Weather/ZDZ?projectname=ProvWeather-android&calltype=4&iquery=ZDZ.GetAreaWindCurrentCountByCollectionCodeAndQueryTime|6|String;",
                        collectionCode, "|String;", CityCodeUtils.getCityCode(timeType), "|DateTime;"), endTime, "|String;|Int32;1");
                break;
        }

        String rankUrl;

        switch (elementCode.ordinal()) {
            // 12 and 14 share one ranking builder, and getOrderBy(elementCode) is the only
            // argument that differs between them. Like their count query, they span startTime to
            // endTime.
            case 12:
                rankUrl = ApiService.buildWindExRankUrl(ZDZMetaUtils.getOrderBy(elementCode), collectionCode, CityCodeUtils.getCityCode(timeType), startTime, endTime);
                break;
            // This pairs with the two-minute count query above, so ordinal 13 gets the count from
            // GetAreaWindTwoCount and the ranking from GetWindTwoMinuteCurrent, both at endTime.
            case 13:
                rankUrl = strings.StringChain.end(strings.StringChain.start("http://203.0.113.10:10003/Weather/ZDZ?projectname=ProvWeather-android&calltype=5&iquery=ZDZ.GetWindTwoMinuteCurrentByCollectionCodeAndQueryTime|6|String;",
                        collectionCode, "|String;", CityCodeUtils.getCityCode(timeType), "|DateTime;"), endTime, "|String;|Int32;1");
                break;
            case 14:
                rankUrl = ApiService.buildWindExRankUrl(ZDZMetaUtils.getOrderBy(elementCode), collectionCode, CityCodeUtils.getCityCode(timeType), startTime, endTime);
                break;
            // The default ranking lists current wind at endTime, matching the default count query.
            default:
                rankUrl = strings.StringChain.end(strings.StringChain.start("http://203.0.113.10:10003/Weather/ZDZ?projectname=ProvWeather-android&calltype=5&iquery=ZDZ.GetWindCurrentByCollectionCodeAndQueryTime|6|String;",
                        collectionCode, "|String;", CityCodeUtils.getCityCode(timeType), "|DateTime;"), endTime, "|String;|Int32;1");
                break;
        }

        // The inherited repository must be a MainRepository, or this cast throws.
        MainRepository mainRepository = (MainRepository) repository;
        Observable statObservable = mainRepository
                .getLiveWindStat(url);

        Observable rankObservable = mainRepository
                .getLiveWindRank(rankUrl);

        // The statistic and ranking streams are independent, so neither waits for the other, and
        // they can finish in either order.
        statObservable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ConsumerHelper(this, this, 19));

        rankObservable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ReportObserver(this, this, elementCode, 23));

    }

}
