/*
 * View model with no state or requests of its own; it only passes the application and repository
 * to BaseViewModel.
 */
package cn.com.cynovo.henanmeteor.viewmodel.extreme;

import android.app.Application;

import cn.com.cynovo.common_base.base.BaseViewModel;
import cn.com.cynovo.henanmeteor.data.MainRepository;

public class ExtremeNotTodayFragmentVM extends BaseViewModel<MainRepository> {

    public ExtremeNotTodayFragmentVM(Application application, MainRepository model) {
        super(application, model);
    }
}
