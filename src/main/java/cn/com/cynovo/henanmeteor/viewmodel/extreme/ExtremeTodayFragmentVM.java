/*
 * Requests extreme readings for one station, either for the current time or for a numbered history
 * search. Both loaders build a query URL from the station code and AppUtils.now() and fetch it
 * through the repository. Each moves the reply onto the Android main thread and gives it to a
 * ResponseConsumer built with this model, with a trailing 0 or 1 that tells the two requests
 * apart. The three LiveData fields are public for the page to observe.
 */
package cn.com.cynovo.henanmeteor.viewmodel.extreme;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import cn.com.cynovo.common_base.base.BaseViewModel;
import cn.com.cynovo.henanmeteor.data.MainRepository;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import util.AppUtils;

import extreme.ResponseConsumer;

public class ExtremeTodayFragmentVM extends BaseViewModel<MainRepository> {

    public final MutableLiveData todayData = new MutableLiveData();

    public final MutableLiveData historyData = new MutableLiveData();

    public final MutableLiveData statusData = new MutableLiveData();

    public ExtremeTodayFragmentVM(Application application, MainRepository model) {
        super(application, model);
    }

    public final void loadTodayExtreme(String code) {
        String url = "http://203.0.113.10:10003/" + "Weather/ZDZ?projectname=HenanMeteor-android&calltype=4&iquery=ZDZSTAT.GetExtremeHisDataByStationcodeAndQueryTime|2|String;" + code +
                "|DateTime;" + AppUtils.now();
        model.getTodayExtreme(url)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseConsumer(this, this, 0));
    }

    public final void loadHistoryExtreme(int searchId, String code) {
        String url = "http://203.0.113.10:10003/" + "Weather/ZDZ?projectname=HenanMeteor-android&calltype=4&iquery=ZDZSTAT.GetExtremeHisDataByStationcodeAndQueryTime|3|String;" + code +
                "|DateTime;" + AppUtils.now() + "|Int32;" + searchId;
        model.getHistoryExtreme(url)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseConsumer(this, this, 1));
    }
}
