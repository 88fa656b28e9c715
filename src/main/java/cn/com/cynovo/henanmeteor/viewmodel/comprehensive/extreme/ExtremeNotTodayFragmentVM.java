/*
 * This view model has no state or actions of its own: it only passes the application and
 * repository to BaseViewModel, so all of its behaviour comes from that base class.
 */
package cn.com.cynovo.henanmeteor.viewmodel.comprehensive.extreme;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import cn.com.cynovo.common_base.base.BaseViewModel;
import cn.com.cynovo.henanmeteor.data.MainRepository;

public class ExtremeNotTodayFragmentVM extends BaseViewModel<MainRepository> {

    public ExtremeNotTodayFragmentVM(Application application, MainRepository repository) {

        super(application, repository);

        new MutableLiveData();
    }

}
