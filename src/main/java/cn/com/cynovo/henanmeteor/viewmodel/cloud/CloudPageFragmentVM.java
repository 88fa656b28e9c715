package cn.com.cynovo.henanmeteor.viewmodel.cloud;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import cn.com.cynovo.common_base.base.BaseViewModel;
import cn.com.cynovo.common_base.bus.event.SingleLiveEvent;
import cn.com.cynovo.henanmeteor.data.MainRepository;

import refresh.RefreshListener;

/**
 * refreshEvent is typed Void, so null is the only value it can carry; observers react to the
 * emission itself.
 */
public class CloudPageFragmentVM extends BaseViewModel<MainRepository> implements RefreshListener {

    public MutableLiveData dataLiveData;

    public SingleLiveEvent<Void> refreshEvent;

    public MainRepository mainRepository;

    public CloudPageFragmentVM(Application application) {
        super(application);
    }

    @Override
    public final void onRefresh() {
        refreshEvent.setValue(null);
    }
}
