/*
 * Emits one GIF frame and then completes. The frame is the bitmap itself, or a filtered copy
 * scaled to fit vm.maxWidth by vm.maxHeight with its aspect ratio kept.
 */
package subscribe;

import android.graphics.Bitmap;

import cn.com.cynovo.henanmeteor.viewmodel.GifShareVM;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

/** Prepares one GIF frame: the bitmap scaled down to fit the view model's maxWidth x maxHeight. */
public final class LazyHolder implements ObservableOnSubscribe<Bitmap> {
    private final GifShareVM vm;
    private final Bitmap bitmap;

    public LazyHolder(GifShareVM vm, Bitmap bitmap, int n) {
        this.vm = vm;
        this.bitmap = bitmap;
    }

    @Override
    public void subscribe(ObservableEmitter<Bitmap> emitter) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // This is the smaller fit ratio, capped at 1 so a small bitmap never grows. A 2000x1000
        // bitmap in an 800x800 box gives min(0.4, 0.8) = 0.4, so the frame is 800x400.
        float scale = Math.min(1f, Math.min(vm.maxWidth / (float) w, vm.maxHeight / (float) h));
        // Math.max(1, …) stops a side from truncating to zero.
        Bitmap frame = scale < 1f
                ? Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (w * scale)), Math.max(1, (int) (h * scale)), true)
                : bitmap;
        emitter.onNext(frame);
        emitter.onComplete();
    }
}
