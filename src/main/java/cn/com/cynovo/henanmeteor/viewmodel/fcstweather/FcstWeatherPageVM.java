/*
 * Loads the latest forecast image list for one element type. loadFcstWeather shows the loading
 * dialog first and appends the callback's type code to a fixed query. It fetches that query
 * through the repository and observes the reply on the main thread with a FcstConsumer, which
 * receives this model, tabIndex, the callback, the refresh flag and 0. The title, image and
 * imageLiveData fields are created in the constructor, before any page can bind to them.
 */
package cn.com.cynovo.henanmeteor.viewmodel.fcstweather;

import android.app.Application;

import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;

import cn.com.cynovo.common_base.base.BaseViewModel;
import cn.com.cynovo.henanmeteor.data.MainRepository;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import fcst.FcstConsumer;
import fcst.FcstCallback;

public class FcstWeatherPageVM extends BaseViewModel<MainRepository> {

    public ObservableField observableTitle;

    public ObservableField observableImage;

    public MutableLiveData imageLiveData;

    public MainRepository mainRepository;

    public FcstWeatherPageVM(Application application, MainRepository model) {
        super(application, model);
        observableTitle = new ObservableField();
        observableImage = new ObservableField();
        imageLiveData = new MutableLiveData();
        mainRepository = model;
    }

    /**
     * index takes no part in the request.
     */
    public final void loadFcstWeather(int index, int tabIndex, FcstCallback callback, boolean refresh) {
        showLoading();
        String url = "http://203.0.113.10:10003/" + "Services.aspx?service=NWP&user=YOUR_USER&pass=YOUR_PASSWORD&projectname=HenanMeteor-android&calltype=4&iquery=Image.GetLatestDataListByTypeCode|3|String;";
        // The element's image type code becomes the only String argument value, because the URL
        // ends right after String;.
        url = url.concat(callback.getTypeCode());
        mainRepository.getFcstImageInfo(url)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FcstConsumer(this, this, tabIndex, callback, refresh, 0));
    }
}
