/*
 * Loads extreme-weather statistics for one station, either for today or for a history period
 * chosen by a demand value. Each loader builds a query URL from the station code and
 * CountyUrlBuilder.currentTime(), asks the model for data, and moves delivery to the Android main
 * thread. Results go to an ExtremeSubscriber, whose last argument tells the two requests apart: 0
 * for today, 1 for history.
 */
package cn.com.cynovo.henanmeteor.viewmodel.comprehensive.extreme;

import strings.UrlBuilder;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import cn.com.cynovo.common_base.base.BaseViewModel;
import cn.com.cynovo.henanmeteor.data.MainRepository;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import query.CountyUrlBuilder;

import extremes.ExtremeSubscriber;

public class ExtremeTodayFragmentVM extends BaseViewModel<MainRepository> {

    public final MutableLiveData extremeData = new MutableLiveData();

    public final MutableLiveData historyData = new MutableLiveData();

    public final MutableLiveData todayData = new MutableLiveData();

    public ExtremeTodayFragmentVM(Application application, MainRepository repository) {

        super(application, repository);
    }

    /**
     * The query declares three parameters: the station code, the current time, and demand, which
     * is appended last as an Int32. For example, a demand of 7 ends the URL with "|Int32;7".
     */
    public final void loadHistoryExtreme(int demand, String stationCode) {

        String url = UrlBuilder.concat("http://203.0.113.10:10003/Weather/ZDZ?projectname=&calltype=4&iquery=ZDZSTAT.GetExtremeHisDataByStationcodeAndQueryTime|3|String;",
                        stationCode, "|DateTime;", CountyUrlBuilder.currentTime(), "|Int32;")
                .append(demand)
                .toString();

        model.getHistoryExtreme(url)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ExtremeSubscriber(this, this, 1));
    }

    public final void loadTodayExtreme(String stationCode) {

        // This is the same query with only two parameters: there is no demand value, so the URL
        // ends with the time.
        String url = "http://203.0.113.10:10003/Weather/ZDZ?projectname=&calltype=4&iquery=ZDZSTAT.GetExtremeHisDataByStationcodeAndQueryTime|2|String;"
                + stationCode
                + "|DateTime;"
                + CountyUrlBuilder.currentTime();

        model.getTodayExtreme(url)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ExtremeSubscriber(this, this, 0));
    }
}
