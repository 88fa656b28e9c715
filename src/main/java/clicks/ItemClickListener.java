package clicks;

import cn.com.cynovo.liveweather.viewmodel.lite.LiveWeatherBaseVM;

/** A rank page's commands; 29: refresh, loading the shown element's latest rank again. */
public final class ItemClickListener implements Runnable {
    private final int n;
    private final LiveWeatherBaseVM<?> vm;

    public ItemClickListener(int n, LiveWeatherBaseVM<?> vm) {
        this.n = n;
        this.vm = vm;
    }

    @Override
    public void run() {
        if (n == 29 && vm.elementType != null) {
            vm.loadImage(vm.pointMode, vm.elementType);
        }
    }
}
