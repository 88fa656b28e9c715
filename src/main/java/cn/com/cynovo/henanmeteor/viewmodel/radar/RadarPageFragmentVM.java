/*
 * Loads radar frame lists for one radar type and turns refresh callbacks into an emission of
 * refreshEvent. loadRadar chooses the URL by index: zero or below builds a fixed query from the
 * type code and frame count, while a positive index leaves the URL to ScreenUtils.buildRadarUrl.
 * Either reply is observed on the main thread by a ConsumerHelper given this model and tag 13.
 */
package cn.com.cynovo.henanmeteor.viewmodel.radar;

import screen.ScreenUtils;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import cn.com.cynovo.common_base.base.BaseViewModel;
import cn.com.cynovo.common_base.bus.event.SingleLiveEvent;
import cn.com.cynovo.henanmeteor.data.MainRepository;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import consumer.ConsumerHelper;

import refresh.RefreshListener;

public class RadarPageFragmentVM extends BaseViewModel<MainRepository> implements RefreshListener {

    public final MutableLiveData<Object> radarLiveData = new MutableLiveData<>();

    public final SingleLiveEvent<Void> refreshEvent = new SingleLiveEvent<>();

    public RadarPageFragmentVM(Application application, MainRepository mainRepository) {
        super(application, mainRepository);
    }

    public final void loadRadar(int index, int frameCount, String currentType) {
        String url="";
        if(index<=0) {
             // Example: type T with frameCount 10 gives a query ending in
             // String;T|Int32;10|Int32;-1|Int32;-1.
             url = "http://203.0.113.10:10003/" + "Weather/RAD.aspx?projectname=HenanMeteor-android&calltype=4" +
                     "&iquery=RAD.GetDataListByTypeCode|1|String;" +
                     currentType+
                     "|Int32;" + frameCount + "|Int32;-1|Int32;-1";
        }else
        {
             url = ScreenUtils.buildRadarUrl(index,frameCount,currentType);
        }
        model.getRadar(url)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ConsumerHelper(this, this, 13));
    }

    @Override
    public final void onRefresh() {
        refreshEvent.setValue(null);
    }
}
