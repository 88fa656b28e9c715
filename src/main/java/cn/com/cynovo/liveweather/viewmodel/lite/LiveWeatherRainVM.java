/*
 * Builds the rainfall sum ranking for the window that ends at countTime and a text description for
 * the same window. Both answers go to RainDescObserver, the rank with code 0 and the description
 * with code 1. Every element type uses the same top-N sum query; only the window length changes.
 * loadDesc reads timeUnit, startTime and endTime as set by the last loadRank, so it should follow
 * loadRank. pointMode must already be set by loadImage.
 */
package cn.com.cynovo.liveweather.viewmodel.lite;

import city.CityCodeUtils;

import model.ElementType;

import ranks.RainDescObserver;

import android.app.Application;

import androidx.annotation.NonNull;
import strings.StringChain;

import cn.com.cynovo.liveweather.R;
import cn.com.cynovo.liveweather.bean.LiveRankRainRank;
import cn.com.cynovo.liveweather.data.MainRepository;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import util.AppUtils;

public class LiveWeatherRainVM extends LiveWeatherBaseVM<LiveRankRainRank> {


    public LiveWeatherRainVM(@NonNull Application application, MainRepository model) {
        super(application, model);
    }

    @Override
    public final void loadRank(ElementType elementType, String countTime) {

        // Only RAIN_DAY shows minutes and a single time; every other type shows an hour-only
        // "start - end" range.
        boolean hasHour = ElementType.RAIN_DAY == elementType;

        timeUnit = timeUnitOf(elementType);

        int offset = 0;
        // Ordinals 1 to 5 give windows of 1, 3, 6, 12 and 24 hours. Other ordinals parse AppUtils.liveCustomMinutes()
        // as minutes, using 60 when it is 0.
        switch (elementType.ordinal()) {
            case 1:
                offset = 60;
                break;
            case 2:
                offset = 3 * 60;
                break;
            case 3:
                offset = 6 * 60;
                break;
            case 4:
                offset = 12 * 60;
                break;
            case 5:
                offset = 24 * 60;
                break;
            default:
                // A non-integer setting throws NumberFormatException.
                offset = Integer.parseInt(AppUtils.liveCustomMinutes());
                if (0 == offset) {
                    offset = 60;
                }
                break;
        }

        // Example: ordinal 3 gives 360 minutes, so startTime is 21,600,000 ms before countTime.
        startTime = offsetTime(countTime, offset);
        endTime = countTime;

        String start = formatTimeRange(startTime, hasHour);
        String end = formatTimeRange(endTime, hasHour);

        // equals on an enum gives the same result as the == test in the sibling view models.
        if (!ElementType.RAIN_DAY.equals(elementType)) {
            end = CityCodeUtils.concat(start, " - ", end);
        }

        statsTitleField.set(end + "  \u7ad9\u70b9\u7edf\u8ba1");
        if (pointMode == 1) {
            displayField.set(end);
        } else {
            displayField.set("" + end);
        }

        String loadRankUrl;
        // The station group's city code and the full start-to-end window go into the query.
        loadRankUrl = StringChain.end(StringChain.start("http://203.0.113.10:10003/Weather/ZDZ?projectname=HenanMeteor-android&calltype=5&iquery=ZDZ.GetTopNRainSumByCollectionCodeAndTimeRange|6|String;",
                timeUnit, "|String;", CityCodeUtils.getCityCode(pointMode), "|DateTime;"),
                startTime, "|DateTime;", endTime, "|Int32;-1|String;|Int32;1");

        model.getLiveRainRank(loadRankUrl).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RainDescObserver(this, this, 0));
    }

    @Override
    public final void loadDesc(ElementType elementType) {

        // The range text shows the loading prompt as soon as the description request starts.
        rangeField.set(getApplication().getString(R.string.text_loading_promote));
        // Uses the element's area code together with the time unit and window from the previous
        // loadRank.
        StringBuilder builder = StringChain.start("http://203.0.113.10:10003/Weather/ZDZ?projectname=HenanMeteor-android&calltype=4&iquery=ZDZ.GetHenanAppRainClearMoreElementWeatherTextData|2|String;",
                elementType.areaCode, "|String;", timeUnit, "|String;");
        StringChain.add(builder, CityCodeUtils.getCityCode(pointMode), "|DateTime;", startTime, "|DateTime;");
        model.getLiveDesc(builder.append(endTime).append("|String;|String;").toString())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RainDescObserver(this, this, 1));
    }

}
