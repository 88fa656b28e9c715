/*
 * Holds a cloud page's data LiveData and its repository, and turns each onRefresh call into an
 * emission of refreshEvent that the page observes to reload.
 */
package cn.com.cynovo.henanmeteor.viewmodel.cloud;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import cn.com.cynovo.common_base.base.BaseViewModel;
import cn.com.cynovo.common_base.bus.event.SingleLiveEvent;
import cn.com.cynovo.henanmeteor.data.MainRepository;

import refresh.RefreshListener;

public class CloudPageFragmentVM extends BaseViewModel<MainRepository> implements RefreshListener {

    public MutableLiveData dataLiveData = new MutableLiveData();

    public SingleLiveEvent<Void> refreshEvent = new SingleLiveEvent<>();

    public MainRepository mainRepository;

    public CloudPageFragmentVM(Application application, MainRepository repository) {
        super(application, repository);
        this.mainRepository = repository;
    }

    @Override
    public final void onRefresh() {
        // The event type is Void, so null is the only possible value; observers react to the
        // emission itself.
        refreshEvent.setValue(null);
    }
}
