/*
 * Builds two visibility queries for a chosen element, an area count statistic and a station
 * ranking, and loads both through MainRepository. loadCategoryRank first writes the inherited
 * collectionCode, startTime and endTime from the element, and both URLs then read those fields
 * together with the city code taken from timeType. Each request is subscribed on its own, and
 * results are handled on the Android main thread. loadDateRank does nothing.
 */
package cn.com.cynovo.liveweather.viewmodel.pro;

import city.CityCodeUtils;

import F4.ZDZMetaUtils;

import G0.DateRankParam;
import G0.ElementType;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import cn.com.cynovo.liveweather.bean.LiveRankVisRank;
import cn.com.cynovo.liveweather.data.MainRepository;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;

import S2.ApiService;
import t0.ConsumerHelper;
import w0.ReportObserver;

public class LiveWeatherVisVM extends LiveWeatherBaseVM<LiveRankVisRank> {

    public MutableLiveData rankLiveData;
    public ArrayList rankList;

    public LiveWeatherVisVM(Application application, MainRepository repository) {
        super(application, repository);
    }

    @Override
    public final void loadDateRank(DateRankParam dateRankParam) {
    }

    @Override
    public final void loadCategoryRank(ElementType elementCode) {
        // These three fields must be set before either URL is built, because both branches read
        // them. Reordering would send values left over from an earlier call.
        collectionCode = ZDZMetaUtils.getCollectionCode(elementCode);
        startTime = ZDZMetaUtils.getStartTime(elementCode);
        endTime = ZDZMetaUtils.getEndTime(elementCode);

        /**
         * 能见度统计
         * 16、17为时段内最小能见度，其余为查询时刻的能见度
         */
        int ordinal = elementCode.ordinal();
        // The point-in-time branch sends endTime as the single DateTime. The range branch sends
        // startTime and then endTime. For example, ordinal 5 gives the Mix count with endTime
        // only, while ordinal 16 gives the Min count over startTime to endTime.
        String url = ordinal != 16 && ordinal != 17
                ? strings.StringChain.end(strings.StringChain.start("http://203.0.113.10:10003/Weather/ZDZ?projectname=ProvWeather-android&calltype=4&iquery=ZDZ.GetAreaVisibilityMixCountByCollectionCodeAndQueryTime|6|String;",
                collectionCode, "|String;", CityCodeUtils.getCityCode(timeType), "|DateTime;"), endTime, "|String;|Int32;1")
                : strings.StringChain.end(strings.StringChain.start("http://203.0.113.10:10003/Weather/ZDZ?projectname=ProvWeather-android&calltype=4&iquery=ZDZ.GetAreaVisibilityMinCountByCollectionCodeAndTimeRange|6|String;",
                collectionCode, "|String;", CityCodeUtils.getCityCode(timeType), "|DateTime;"), startTime, "|DateTime;", endTime, "|String;|Int32;1");
        /**
         * 排行
         */
        int rankOrdinal = elementCode.ordinal();
        // The ranking query follows the same 16/17 split. Other ordinals are built by
        // ApiService.buildVisRankUrl from endTime only, and the range case is built inline with
        // calltype=5.
        String rankUrl = rankOrdinal != 16 && rankOrdinal != 17
                ? ApiService.buildVisRankUrl(collectionCode, CityCodeUtils.getCityCode(timeType), endTime)
                : strings.StringChain.end(strings.StringChain.start("http://203.0.113.10:10003/Weather/ZDZ?projectname=ProvWeather-android&calltype=5&iquery=ZDZ.GetVisibilityMinByCollectionCodeAndTimeRange|6|String;",
                collectionCode, "|String;", CityCodeUtils.getCityCode(timeType), "|DateTime;"), startTime, "|DateTime;", endTime, "|String;|Int32;1");

        // The inherited repository must be a MainRepository, or this cast throws.
        MainRepository mainRepository = (MainRepository) repository;
        Observable statObservable = mainRepository
                .getLiveVisStat(url);

        Observable rankObservable = mainRepository
                .getLiveVisRank(rankUrl);


        // The two streams are not combined, so the statistic and the ranking can arrive in either
        // order.
        statObservable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ConsumerHelper(this, this, 18));

        rankObservable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ReportObserver(this, this, elementCode, 22));

    }
}
