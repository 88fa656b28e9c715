package progress;

import android.graphics.Bitmap;

import cn.com.cynovo.henanmeteor.viewmodel.GifShareVM;
import io.reactivex.rxjava3.functions.Consumer;

/**
 * Stores one prepared GIF frame at its index and posts the progress in percent; the last frame
 * writes the GIF (FrameStore) and posts the file to resultLiveData.
 */
public final class ProgressConsumer implements Consumer<Bitmap> {
    private final GifShareVM vm;
    private final int index;

    public ProgressConsumer(GifShareVM vm, int index) {
        this.vm = vm;
        this.index = index;
    }

    @Override
    public void accept(Bitmap frame) throws Exception {
        boolean last;
        // Frames finish on several io threads.
        synchronized (vm) {
            vm.bitmapCache.put(index, frame);
            vm.processedCount++;
            last = vm.processedCount == vm.imageCount;
            vm.progressLiveData.postValue(vm.processedCount * 90 / vm.imageCount);
        }
        if (last) {
            vm.resultLiveData.postValue(vm.frameStore.encode());
            vm.progressLiveData.postValue(100);
            vm.clearState();
        }
    }
}
