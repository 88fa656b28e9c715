/*
 * Handles one warning-history request. The rows are copied, cached in monthWarns or yearWarns
 * according to states.range, summed by summarizeHistory and put into the caller's warns list,
 * which is then published. eventLiveData false marks success and true marks failure. On failure,
 * the warns list is re-sent unchanged and a toast is shown. Loading is dismissed on error or
 * completion, not in onNext.
 */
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
 * Receives the warnings issued since start (this month or this year): caches them for the range,
 * publishes them as the page's list and sums them by type and level.
 */
public class HistorySubscriber implements Observer<Object> {
    public final Object owner;
    public final WarnsInfoFragmentVM vm;
    public final WarnUXStates states;
    public final String start;
    public final List<Warn> warns;

    public HistorySubscriber(Object owner, WarnsInfoFragmentVM vm, WarnUXStates states, String start, List<Warn> warns) {
        this.owner = owner;
        this.vm = vm;
        this.states = states;
        this.start = start;
        this.warns = warns;
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {
        vm.addDisposable(d);
    }

    @Override
    public void onNext(@NonNull Object response) {
        // Copying keeps the response's own list untouched when the caches and warns are cleared.
        ArrayList<Warn> rows = new ArrayList<>(((BaseResponse<Warn>) response).getRows());
        vm.currentTime = System.currentTimeMillis();
        // Any other range updates no cache but is still summed and published.
        if (states.range == WarnUXStates.Range.MONTH) {
            vm.monthWarns.clear();
            vm.monthWarns.addAll(rows);
        } else if (states.range == WarnUXStates.Range.YEAR) {
            vm.yearWarns.clear();
            vm.yearWarns.addAll(rows);
        }
        vm.eventLiveData.setValue(false);
        vm.summarizeHistory(states, rows, start);
        // warns belongs to the caller, so it is refilled in place and the same list object is
        // published each time.
        warns.clear();
        warns.addAll(rows);
        vm.warnListLiveData.setValue(warns);
    }

    @Override
    public void onError(@NonNull Throwable e) {
        vm.dismissLoading();
        vm.eventLiveData.setValue(true);
        vm.warnListLiveData.setValue(warns);
        toast.ToastUtil.show("数据加载失败", 1);
    }

    @Override
    public void onComplete() {
        vm.dismissLoading();
    }
}
