/*
 * Turns bitmaps into GIF frames. addFrame runs each bitmap through an IO-thread task and reports
 * progress or errors through consumers, sharing frameStore, bitmapCache and the counters as state.
 * clearState stops running work and resets the counters for a new run. imageCount must be non-zero
 * before any frame is added.
 */
package cn.com.cynovo.henanmeteor.viewmodel;

import util.EventLogger;

import subscribe.LazyHolder;

import android.app.Application;
import android.graphics.Bitmap;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import cn.com.cynovo.common_base.base.BaseViewModel;
import cn.com.cynovo.henanmeteor.helper.FrameStore;

import error.ErrorConsumer;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;

import progress.ProgressConsumer;

/**
 * gif制作逻辑
 */
public class GifShareVM extends BaseViewModel {

    public int frameCount;
    public int quality;
    public int imageCount;//总数
    public int processedCount;
    public int imageIndex;
    public int maxHeight;
    public int maxWidth;
    public int frameDelay = 500;
    public boolean isRunning;

    public final MutableLiveData progressLiveData = new MutableLiveData<>();
    public final MutableLiveData resultLiveData = new MutableLiveData<>();
    public final MutableLiveData errorLiveData = new MutableLiveData<>();
    public final FrameStore frameStore = new FrameStore(this);

    public final SparseArray bitmapCache = new SparseArray<>();
    public final ArrayList disposables = new ArrayList();
    /**
     * The creation time in milliseconds as text, fixed for each view model instance.
     */
    public final String tempName = System.currentTimeMillis() + "";

    public GifShareVM(@NonNull Application application) {
        super(application);
        this.maxWidth = 1024;
        this.maxHeight = 1024;
    }

    /**
     * 添加一帧
     *
     * @param index 帧序号
     */
    public final void addFrame(int index, Bitmap map) {
        // While imageCount is still zero, the frame is dropped after a log entry and nothing is
        // subscribed.
        if (this.imageCount == 0) {
            EventLogger.log("必须先设置图片数量");
        } else {
            // Both creation and delivery run on the IO scheduler, so the progress and error
            // consumers are not called on the main thread.
            Disposable disposable = Observable.create(new LazyHolder(this, map, 4)).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(
                    new ProgressConsumer(this, index), new ErrorConsumer(3, this));
            // Each subscription is kept in the local list so clearState can dispose it, and is
            // also registered with the base view model.
            this.disposables.add(disposable);
            addDisposable(disposable);
        }
    }

    public final void clearState() {
        this.isRunning = false;
        this.imageIndex = 0;
        this.bitmapCache.clear();
        this.processedCount = 0;

        // Every recorded subscription is disposed, stopping frames still being processed; null
        // entries are skipped.
        for (int i = 0; i < this.disposables.size(); ++i) {
            Disposable disposable = (Disposable) this.disposables.get(i);
            if (disposable != null) {
                disposable.dispose();
            }
        }
    }
}
