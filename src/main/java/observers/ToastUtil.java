package observers;

import cn.com.cynovo.common_base.bean.BaseResponse;
import cn.com.cynovo.henanmeteor.bean.comprehensive.warn.WarnUXStates;
import cn.com.cynovo.henanmeteor.bean.main.Warn;
import cn.com.cynovo.henanmeteor.viewmodel.WarnsInfoFragmentVM;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives the live warnings (Henan's, or the neighbouring provinces' when allChina) for the
 * warning map's view model; a failure is toasted and flagged in eventLiveData.
 */
public class ToastUtil implements Observer<Object> {
    public final WarnsInfoFragmentVM vm;
    public final boolean allChina;
    public final WarnUXStates states;

    public ToastUtil(WarnsInfoFragmentVM vm, boolean allChina, WarnUXStates states) {
        this.vm = vm;
        this.allChina = allChina;
        this.states = states;
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {
        vm.addDisposable(d);
    }

    @Override
    public void onNext(@NonNull Object response) {
        List<Warn> warns = new ArrayList<>(((BaseResponse<Warn>) response).getRows());
        vm.currentTime = System.currentTimeMillis();
        if (!allChina) {
            // kept for the live range to refilter (the pro page's 实时 tab)
            vm.warnList = warns;
        }
        vm.eventLiveData.setValue(false);
        // A chosen area code is matched on the warnings' codes, otherwise the city name.
        vm.loadWarns(warns, allChina, states, !states.areaCode.isEmpty());
    }

    @Override
    public void onError(@NonNull Throwable e) {
        vm.dismissLoading();
        vm.eventLiveData.setValue(true);
        // Re-sent so that the page shows its failure state and retry button.
        vm.warnListLiveData.setValue(vm.warnListLiveData.getValue());
        toast.ToastUtil.show("数据加载失败", 1);
    }

    @Override
    public void onComplete() {
        vm.dismissLoading();
    }
}
