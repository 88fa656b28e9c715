package error;

import cn.com.cynovo.henanmeteor.viewmodel.GifShareVM;
import io.reactivex.rxjava3.functions.Consumer;

/** A GIF frame that could not be made: the error goes to the view model's errorLiveData. */
public final class ErrorConsumer implements Consumer<Throwable> {
    private final GifShareVM vm;

    public ErrorConsumer(int n, GifShareVM vm) {
        this.vm = vm;
    }

    @Override
    public void accept(Throwable throwable) {
        vm.clearState();
        vm.errorLiveData.postValue(String.valueOf(throwable.getMessage()));
    }
}
