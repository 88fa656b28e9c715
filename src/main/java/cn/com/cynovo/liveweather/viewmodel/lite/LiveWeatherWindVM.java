/*
 * Builds a wind ranking query for one element type and hands the reply to a ReportObserver on the
 * Android main thread. loadRank first sets the inherited timeUnit, startTime and endTime fields.
 * It then formats a title from those times and publishes it through statsTitleField and
 * displayField. Finally it picks one of three query URLs by the category's ordinal: ordinals 12
 * and 14 send both a start and an end time, and every other ordinal sends only the end time.
 * loadDesc loads nothing for wind.
 */
package cn.com.cynovo.liveweather.viewmodel.lite;

import city.CityCodeUtils;

import model.ElementType;

import android.app.Application;

import cn.com.cynovo.liveweather.bean.LiveRankWindRank;
import cn.com.cynovo.liveweather.data.MainRepository;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import observers.ReportObserver;

/**
 * 风
 *
 */
public class LiveWeatherWindVM extends LiveWeatherBaseVM<LiveRankWindRank> {

    public LiveWeatherWindVM(Application application, MainRepository repository) {
        super(application, repository);
    }

    @Override
    public final void loadRank(ElementType category, String toTime) {

        // WIND_0 and WIND_2_MIN are single-instant categories, so their title shows only the
        // formatted end time; every other category gets a "start - end" title.
        boolean oneMinute = ElementType.WIND_0 == category || ElementType.WIND_2_MIN == category;

        timeUnit = timeUnitOf(category);
        // ordinal 12 looks back 60 minutes, ordinal 14 looks back 1440 minutes
        int minutes = 0;
        int ordinal = category.ordinal();
        if (ordinal == 12) {
            minutes = 60;
        } else if (ordinal == 14) {
            minutes = 1440;
        }
        // For any ordinal other than 12 or 14, minutes stays 0, so startTime is offsetTime(toTime,
        // 0). startTime must be set here because both the title and the range URLs read it below.
        startTime = offsetTime(toTime, minutes);
        endTime = toTime;
        String start = formatTimeRange(startTime, oneMinute);
        String title = formatTimeRange(endTime, oneMinute);
        // Trace for a range category: if start formats to "S" and end to "E", the title becomes "S
        // - E" and statsTitleField holds "S - E  站点统计".
        if (!oneMinute) {
            title = CityCodeUtils.concat(start, " - ", title);
        }
        statsTitleField.set(title + "  站点统计");
        displayField.set(pointMode == 1 ? title : "" + title);

        String url;
        // Ordinal 13 asks for the two-minute current wind at endTime. The default asks for the
        // current wind at endTime. Ordinals 12 and 14 share one range query that sends startTime
        // and then endTime.
        switch (category.ordinal()) {
            case 12:
            case 14:
                // Each value follows its own type tag (String;, DateTime;, Int32;), so the
                // arguments must stay in the same order as the tags in the literal pieces.
                url = strings.StringChain.end(strings.StringChain.start(
                        "http://203.0.113.10:10003/Weather/ZDZ?projectname=ExampleProject-android&calltype=5&iquery=ZDZ.GetTopNWindExMaxByCollectionCodeAndTimeRange|6|String;",
                        timeUnit, "|String;", CityCodeUtils.getCityCode(pointMode), "|DateTime;"),
                        startTime, "|DateTime;", endTime, "|Int32;-1|String;|Int32;1");
                break;
            case 13:
                url = strings.StringChain.end(strings.StringChain.start(
                        "http://203.0.113.10:10003/Weather/ZDZ?projectname=ExampleProject-android&calltype=5&iquery=ZDZ.GetTopNWindTwoMinuteCurrentByCollectionCodeAndQueryTime|6|String;",
                        timeUnit, "|String;", CityCodeUtils.getCityCode(pointMode), "|DateTime;"),
                        endTime, "|Int32;-1|String;|Int32;1");
                break;
            default:
                url = strings.StringChain.end(strings.StringChain.start(
                        "http://203.0.113.10:10003/Weather/ZDZ?projectname=ExampleProject-android&calltype=5&iquery=ZDZ.GetTopNWindCurrentByCollectionCodeAndQueryTime|6|String;",
                        timeUnit, "|String;", CityCodeUtils.getCityCode(pointMode), "|DateTime;"),
                        endTime, "|Int32;-1|String;|Int32;1");
                break;
        }

        // The result is observed on the main thread so that ReportObserver can update UI-bound
        // fields; it receives this view model and the category that was requested.
        model.getLiveWindRank(url)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ReportObserver(this, this, category, 12));
    }

    @Override
    public final void loadDesc(ElementType elementType) {
        // 暂无风的描述

    }

}
