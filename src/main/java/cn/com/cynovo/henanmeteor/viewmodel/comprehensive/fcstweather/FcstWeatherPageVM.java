/*
 * Requests the latest forecast image record for a given hour and hands the response to a
 * FcstImageSubscriber on the main thread, along with the wanted width, height and cache flag.
 * showLoading is called before the request starts. The title, time and data fields are exposed for
 * binding but are not written here.
 */
package cn.com.cynovo.henanmeteor.viewmodel.comprehensive.fcstweather;

import android.app.Application;

import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;
import androidx.room.j_2;

import cn.com.cynovo.common_base.base.BaseViewModel;
import cn.com.cynovo.henanmeteor.data.MainRepository;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.HashMap;

import forecast.FcstImageSubscriber;

public class FcstWeatherPageVM extends BaseViewModel<MainRepository> {

    public final MainRepository repository;

    public final ObservableField fcstTitle = new ObservableField();

    public final ObservableField fcstTime = new ObservableField();

    public final MutableLiveData fcstData = new MutableLiveData();

    public FcstWeatherPageVM(Application application, MainRepository repository) {

        super(application, repository);

        new HashMap();

        this.repository = repository;
    }

    public final void loadFcstImage(int hour, int width, int height, boolean cache) {

        showLoading();

        // The hour enters the query only through j_2.d(hour), which is appended after the fixed
        // query prefix.
        String url = "http://203.0.113.20:10003/WebService2.1/Services.aspx?service=NWP&user=YOUR_USER&pass=YOUR_PASSWORD&projectname=&calltype=4&iquery=Image.GetLatestDataListByTypeCode|3|String;"
                .concat(j_2.d(hour));

        // Uses the repository kept in this class's own field; the final 0 is passed unchanged to
        // the subscriber.
        repository.getFcstImageInfo(url)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FcstImageSubscriber(this, this, width, height, cache, 0));
    }
}
