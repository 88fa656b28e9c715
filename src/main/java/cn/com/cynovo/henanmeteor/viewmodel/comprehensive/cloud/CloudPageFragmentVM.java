/*
 * Turns each refresh callback, received as a RefreshListener, into a one-shot event that a
 * fragment can observe, and keeps the repository it was built with.
 */
package cn.com.cynovo.henanmeteor.viewmodel.comprehensive.cloud;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import cn.com.cynovo.common_base.base.BaseViewModel;
import cn.com.cynovo.common_base.bus.event.SingleLiveEvent;
import cn.com.cynovo.henanmeteor.data.MainRepository;

import refresh.RefreshListener;

public class CloudPageFragmentVM extends BaseViewModel<MainRepository> implements RefreshListener {

    public final SingleLiveEvent refreshEvent = new SingleLiveEvent();

    public final MutableLiveData stateData = new MutableLiveData();

    public final MainRepository repository;

    public CloudPageFragmentVM(Application application, MainRepository repository) {

        super(application);

        this.repository = repository;
    }

    @Override
    public final void onRefresh() {

        // The value is null because the firing itself is the signal, so observers react to the
        // event rather than to a payload.
        refreshEvent.setValue(null);
    }
}
