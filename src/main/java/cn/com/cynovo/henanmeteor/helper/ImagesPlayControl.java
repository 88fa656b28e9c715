/*
 * Drives a frame player for a list of ImagePlay items: a seek bar, the previous, next and play
 * buttons, and taps on a zoomable PhotoView pick which frame bitmap is shown, and the time labels
 * follow the frame. Glide fetches bitmaps in batches keyed by frame index, and an ImageLoadRequest
 * reports each batch once every URL has answered, filling the shared bitmaps array. Playback is a
 * ValueAnimator whose value is the frame index; each change goes through seekTo and the seek bar
 * listener to showIndex and displayBitmap, and a handler restarts the next pass after a pause. One
 * Matrix is shared by every frame, so the user's zoom and pan stay put while frames change. init
 * must run after the constructor and before data is set. generateGif draws each frame of the
 * content view into GifShareVM, whose LiveData drives the progress dialog and the share board.
 */
package cn.com.cynovo.henanmeteor.helper;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import cn.com.cynovo.common_base.base.LoadingDialogFragment;
import cn.com.cynovo.henanmeteor.R;
import cn.com.cynovo.henanmeteor.ViewModelFactory;
import cn.com.cynovo.henanmeteor.bean.comprehensive.ImagePlay;
import cn.com.cynovo.henanmeteor.databinding.LayoutImgPlayBinding;
import cn.com.cynovo.henanmeteor.viewmodel.GifShareVM;
import dialog.ProgressDialogHolder;
import listener.ImageDragListener;
import toast.ToastUtil;
import util.EventLogger;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.github.chrisbanes.photoview.OnMatrixChangedListener;
import com.github.chrisbanes.photoview.OnScaleChangedListener;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.util.ArrayList;

/**
 * Handles the previous, next and play buttons itself; other listeners are the nested classes
 * below, each holding a reference back to this controller.
 */
public final class ImagesPlayControl implements View.OnClickListener {
    /**
     * ImagePlay items in frame order; a frame's position here is also its seek bar progress and
     * its key in bitmaps.
     */
    public ArrayList imagePlays;
    /**
     * -1 means no frame has been chosen yet; the seek bar listener ignores progress changes in
     * that state, unless the list has exactly one item.
     */
    public int currentIndex;
    /**
     * Product of every zoom step reported by ScaleChangeListener, so 1 means no zoom; it is read
     * only while the shared matrix is first built.
     */
    public float scaleX, scaleY;
    /**
     * Translation added once when the shared matrix is first built, and only if one of the two is
     * nonzero.
     */
    public int offsetX, offsetY;
    /**
     * Frame bitmaps by index; onSuccess only stores keys below imagePlays.size(), so comparing the
     * two sizes tells whether every frame is loaded.
     */
    public SparseArray<Bitmap> bitmaps;
    /**
     * False while displayBitmap swaps the bitmap, so MatrixChangeListener does not copy the view's
     * matrix into the shared one during the swap.
     */
    public boolean imageReady;
    /**
     * When true, showIndex pauses playback first; seekTo sets it, and the animator passes false so
     * that its own steps do not stop it.
     */
    public boolean pauseOnChange;
    /**
     * Built by the first displayBitmap and reused for every later frame; MatrixChangeListener
     * keeps it equal to the view's matrix after the user zooms or drags.
     */
    public Matrix matrix;
    public GifShareVM viewModel;
    /**
     * Null until the first play, and set back to null by reload and setData because its value
     * range depends on the frame count.
     */
    public ValueAnimator animator;
    public Handler handler;
    /**
     * Created lazily and then reused, so that removeCallbacks in stop and pause removes the very
     * instance that AnimationEndListener posted.
     */
    public StopRunnable stopRunnable;
    public int maxIndex;
    /**
     * Set while generateGif waits for missing frames; the next successful load then builds the GIF
     * instead of showing a frame.
     */
    public boolean pendingGenerate;
    public LayoutImgPlayBinding binding;
    public Activity activity;
    public Fragment fragment;
    public boolean playing;
    /**
     * Loading dialog opened by loadAllImages and dismissed by the load callback, on success or on
     * error.
     */
    public LoadingDialogFragment loadingFragment;
    public ProgressDialogHolder loadingDialog;
    /**
     * Chosen by loadAllImages; when the loaded batch brings the frame count above one, onSuccess
     * starts playback instead of showing the current frame.
     */
    public boolean playAfterLoad = false;

    /**
     * 图像缩放类型，在没有matrix的情况下为此类型
     */
    public ImageView.ScaleType defaultScaleType = ImageView.ScaleType.FIT_CENTER;
    /**
     * Scale type used in place of defaultScaleType when it is set.
     */
    public ImageView.ScaleType pendingScaleType;
    /**
     * Created on first use; holds the Glide targets of every batch so they can be released
     * together.
     */
    public ImageLoader imageLoader;

    /**
     * currentIndex starts at -1 and the zoom at 1 (no zoom), but listeners, the view model and the
     * loader stay unset until init runs.
     */
    public ImagesPlayControl(LayoutImgPlayBinding binding, Activity activity, Fragment fragment) {
        this.currentIndex = -1;
        this.imagePlays = new ArrayList();
        this.bitmaps = new SparseArray<>();
        this.scaleX = 1;
        this.scaleY = 1;
        this.pauseOnChange = true;
        this.binding = binding;
        this.activity = activity;
        this.fragment = fragment;
    }

    /**
     * Must be called once before any data is set: it creates the view model and binds all view
     * listeners and LiveData observers to the fragment's lifecycle.
     */
    public final void init() {
        viewModel = ViewModelFactory.getInstance(activity.getApplication()).create(GifShareVM.class);
        fragment.getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                // When the fragment is destroyed, playback and any pending loop restart stop, and
                // the Glide targets are released along with the bitmaps they hold.
                if (event == Lifecycle.Event.ON_DESTROY) {
                    stop();
                    if (imageLoader == null) {
                        imageLoader = new ImageLoader();
                    }
                    imageLoader.clear(activity.getApplicationContext());
                }
            }
        });
        viewModel.resultLiveData.observe(fragment, new GifListObserver(this));
        viewModel.progressLiveData.observe(fragment, new GifProgressObserver(this));
        viewModel.errorLiveData.observe(fragment, new GifStateObserver(this));
        binding.ivPlay.setOnClickListener(this);
        binding.ivNext.setOnClickListener(this);
        binding.ivLast.setOnClickListener(this);
        binding.photoView.setOnClickListener(new ImageTapListener(0, this));
        // Zoom limits from half size up to six times, with the middle step at three.
        binding.photoView.setMaximumScale(6);
        binding.photoView.setMediumScale(3);
        binding.photoView.setMinimumScale(0.5f);
        //监听图像缩放
        binding.photoView.setOnScaleChangeListener(new ScaleChangeListener(this));

        // 图片被拖动，更新matrix
        binding.photoView.setOnViewDragListener(new ImageDragListener(1, this));
        binding.photoView.setOnMatrixChangeListener(new MatrixChangeListener(0, this));
        //监听SeekBar滑动
        binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // This skips the setProgress(0) that reload performs after resetting currentIndex,
                // so emptying the player does not try to show a frame.
                if (currentIndex == -1 && imagePlays.size() != 1) {
                    return;
                }
                showIndex(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Dragging the thumb pauses playback, through showIndex.
                pauseOnChange = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    @Override
    public final void onClick(View v) {
        // Previous and next pause first and stay inside the list; at the first frame, previous
        // keeps index 0, and seekTo then refreshes that frame because the progress does not
        // change.
        switch (v.getId()) {
            case R.id.iv_last:
                pause();
                if (currentIndex > 0) currentIndex--;
                seekTo(currentIndex, true);
                break;
            case R.id.iv_next:
                pause();
                if (currentIndex < imagePlays.size() - 1) currentIndex++;
                seekTo(currentIndex, true);
                break;
            case R.id.iv_play:
                // Toggles playing, but an empty list always leaves it false.
                playing = !playing && imagePlays.size() > 0;
                setPlayIcon(playing);
                if (playing) {
                    // If every frame is loaded, playback starts right away; otherwise only the
                    // missing frames are requested, and playback begins once they arrive.
                    if (bitmaps.size() >= imagePlays.size()) {
                        // 全部加载好了
                        play();
                    } else {//没加载完需要加载
                        loadAllImages(true);
                    }
                } else {
                    pause();
                }
                break;
        }
    }

    /**
     * Unlike pause, cancel makes the next play restart from the first frame, and
     * AnimationEndListener sees the cancel, so no new pass is scheduled.
     */
    public final void stop() {
        if (animator != null) animator.cancel();
        if (handler != null) {
            if (stopRunnable == null) stopRunnable = new StopRunnable(this);
            handler.removeCallbacks(stopRunnable);
        }
        playing = false;
        setPlayIcon(false);
    }

    /**
     * The icon shows the action a tap will take: the stop icon while playing, the start icon
     * otherwise.
     */
    public final void setPlayIcon(boolean startPlay) {
        if (startPlay) {
            binding.ivPlay.setImageResource(R.drawable.ic_station_stop_btn);
        } else {
            binding.ivPlay.setImageResource(R.drawable.ic_station_start_btn);
        }
    }

    /**
     * 加载图片信息，回调显示播放
     */
    public final void loadImages(SparseArray<String> imageUrls, boolean startPlay) {
        // The placeholder is shown only for a plain single-frame load, not when playback or a GIF
        // is waiting for the frames.
        if (!startPlay && !pendingGenerate) {
            showPlaceholder();
        }
        if (imageLoader == null) {
            imageLoader = new ImageLoader();
        }
        ImageLoader.ImageLoadCallback imageLoadCallback = new ImageLoader.ImageLoadCallback() {
            @Override
            public void onSuccess(SparseArray<Bitmap> bitmapSparseArray) {
                // The loading dialog goes away on success and on error alike, so a batch never
                // leaves it open.
                Fragment prev = loadingFragment;
                if (prev != null) {
                    if (!prev.isHidden()) {
                        loadingFragment.dismiss();
                    }
                }
                int i;
                // Only indexes inside the current list are copied, which keeps bitmaps.size()
                // comparable with imagePlays.size().
                for (i = 0; i < imagePlays.size(); i++) {
                    Bitmap bitmap = bitmapSparseArray.get(i);
                    if (bitmap != null) {
                        bitmaps.put(i, bitmap);
                    }
                }
                // A waiting GIF request takes priority: generateGif runs again, now with every
                // frame present, and nothing is displayed.
                if (pendingGenerate) {
                    pendingGenerate = false;
                    generateGif();
                    return;
                }
                // With only one bitmap there is nothing to animate, so the current frame is shown
                // with its time label.
                if (bitmaps.size() == 1) {
                    binding.tvTime.setText(((ImagePlay) imagePlays.get(currentIndex)).getPRODUCTTIME());
                    displayBitmap(currentIndex);
                } else if (playAfterLoad) {
                    play();
                } else {
                    displayBitmap(currentIndex);
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable throwable) {
                // On a batch in which every URL failed, the error is logged, playback waiting on
                // it is paused, any GIF request is dropped and a fallback image is shown.
                EventLogger.log(Log.WARN, "图片加载", throwable.toString());
                Fragment prev = loadingFragment;
                if (prev != null && !prev.isHidden()) {
                    loadingFragment.dismiss();
                }
                if (startPlay) {
                    pause();
                }
                if (pendingGenerate) {
                    pendingGenerate = false;
                }
                binding.photoView.setImageDrawable(activity.getResources().getDrawable(R.drawable.main_map));
            }
        };
        // One listener is shared by the whole batch; it counts the answers, maps each URL back to
        // its frame index and calls the callback once.
        ImageLoadRequest request = new ImageLoadRequest(imageLoadCallback, imageUrls, new SparseArray<>());
        for (int i = 0; i < imageUrls.size(); i++) {
            String url = imageUrls.valueAt(i);
            // The target keeps its bitmap until ImageLoader.clear, so cached frames stay valid.
            imageLoader.targets.add(Glide.with(activity).asBitmap().load(url).diskCacheStrategy(DiskCacheStrategy.DATA)
                    .listener(request).into(new ImageLoader.HoldTarget()));
        }
    }

    /**
     * Shows a frame with the shared matrix. The first call builds the matrix from the view, any
     * recorded zoom and any recorded offset; later calls reuse it so the same part of the map
     * stays in view.
     */
    public final void displayBitmap(int index) {
        imageReady = false;
        if (matrix == null) {
            float[] values = new float[9];
            matrix = new Matrix();
            binding.photoView.getSuppMatrix(matrix);
            // values[0] is the x scale and values[2] the x translation of the view's current
            // matrix.
            matrix.getValues(values);
            if (scaleX != 1 || scaleY != 1) {
                binding.photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // 以图片中心按记录的比例缩放
                if (values[0] == 1) {
                    // The drawable is still the previous one (placeholder or earlier frame)
                    // because the new bitmap is set below, so the zoom centers on that drawable;
                    // for example, with a 3x zoom and an 800x600 drawable, the scale is applied
                    // around (400, 300).
                    Bitmap bitmap = ((BitmapDrawable) binding.photoView.getDrawable()).getBitmap();
                    matrix.postScale(scaleX, scaleY,
                            bitmap.getWidth() / 2f, bitmap.getHeight() / 2f);
                }
            } else if (pendingScaleType != null) {
                binding.photoView.setScaleType(pendingScaleType);
            } else {
                binding.photoView.setScaleType(defaultScaleType);
            }
            // 应用记录的偏移量
            if ((offsetX != 0 || offsetY != 0) && (values[2] == 0)) {
                EventLogger.log(Log.VERBOSE, "xOffset", offsetX + "--" + offsetY);
                matrix.postTranslate(offsetX, offsetY);
            }
        } else {
            // After the first build, the scale type changes only when a pending type differs from
            // the default.
            if (pendingScaleType != null && pendingScaleType != defaultScaleType) {
                binding.photoView.setScaleType(pendingScaleType);
            }
        }
        // setImageBitmap resets the view's matrix, so the saved matrix has to be applied again
        // right after it.
        binding.photoView.setImageBitmap(bitmaps.get(index));
        binding.photoView.setDisplayMatrix(matrix);
        imageReady = true;
        EventLogger.log(Log.VERBOSE, "ImagesPlayControl", "real matrix:" + matrix);
        // Posting waits for layout, so the height passed to getMapHeight is the view's real
        // measured height.
        binding.photoView.post(new Runnable() {
            @Override
            public void run() {
                int mapHeight = binding.photoView.getHeight();
                getMapHeight(mapHeight);
            }
        });
    }

    /**
     * Receives the image view's height after each frame is shown; it does nothing here.
     */
    void getMapHeight(int height) {
    }


    public final void showPlaceholder() {
        binding.photoView.setImageResource(R.drawable.gif_ph);
    }

    /**
     * Keeps the animator's position, so play resumes from the same frame, and removes any loop
     * restart still waiting in the handler.
     */
    public final void pause() {
        if (animator != null) animator.pause();

        if (handler != null) {
            if (stopRunnable == null) stopRunnable = new StopRunnable(this);
            handler.removeCallbacks(stopRunnable);
        }
        playing = false;
        setPlayIcon(false);
    }

    /**
     * Central path for changing frames; the seek bar listener and seekTo both end here.
     */
    public final void showIndex(int index) {
        if (pauseOnChange) pause();
        currentIndex = index;
        ImagePlay station = (ImagePlay) imagePlays.get(index);
        binding.tvTime.setText(station.getPRODUCTTIME());
        // formatTime shortens the time text to month, day, hour and minute when it has the
        // expected shape.
        binding.tvDate.setText(formatTime(station.getPRODUCTTIME()));
        if (bitmaps.get(index) != null) {
            displayBitmap(index);
        } else {
            // A frame without a bitmap is loaded alone without starting playback; until it
            // arrives, the view falls back to the default scale type.
            imageReady = false;
            playAfterLoad = false;
            binding.photoView.setScaleType(defaultScaleType);
            SparseArray<String> ints = new SparseArray<>();
            ints.put(index, ((ImagePlay) imagePlays.get(index)).getFILEPATH());
            loadImages(ints, playAfterLoad);
        }
    }

    /**
     * The first call builds an animator that counts from 0 to n-1 over n times 500 ms, with n the
     * number of loaded bitmaps; for example, 10 frames run 0 to 9 over 5000 ms at a steady rate.
     */
    public final void play() {
        if (animator == null) {
            currentIndex = 0;
            int images = bitmaps.size();
            animator = ValueAnimator.ofInt(0, images - 1).setDuration(images * 500);
            animator.addUpdateListener(new IndexAnimationListener());
            animator.setInterpolator(new LinearInterpolator());
            animator.addListener(new AnimationEndListener(this));
            animator.start();
        } else {
            // A paused animator resumes where it stopped; a stopped or finished one starts over
            // from frame 0.
            if (animator.isPaused()) animator.resume();
            else animator.start();
        }
    }

    /**
     * Requests only the frames still missing and shows a cancelable loading dialog, replacing any
     * earlier one tagged "loading".
     */
    public final void loadAllImages(boolean startPlay) {
        playAfterLoad = startPlay;
        SparseArray<String> ints = new SparseArray<>();
        for (int i = 0; i < imagePlays.size(); i++) {
            if (bitmaps.get(i) == null) {
                ints.put(i, ((ImagePlay) imagePlays.get(i)).getFILEPATH());
            }
        }
        FragmentManager fm = fragment.getParentFragmentManager();
        // Create and show the dialog.
        FragmentTransaction ft = fm.beginTransaction();
        Fragment prev = fm.findFragmentByTag("loading");
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);
        LoadingDialogFragment newFragment = new LoadingDialogFragment();
        newFragment.setCancelable(true);
        if (!TextUtils.isEmpty("")) {
            Bundle bundle = new Bundle();
            bundle.putString("loadingText", "");
            newFragment.setArguments(bundle);
        }
        loadingFragment = newFragment;
        newFragment.show(ft, "loading");
        loadImages(ints, startPlay);
    }

    /**
     * Empties the player before another list is loaded: playback stops and the animator is built
     * again for the next list's length.
     */
    public final void reload() {
        // stop runs first so no pending loop restart fires on the emptied list.
        stop();
        animator = null;
        imagePlays.clear();
        bitmaps.clear();
        currentIndex = -1;
        binding.seekBar.setProgress(0);
        showPlaceholder();
        // The Glide targets are released only after bitmaps has been emptied, so no cleared bitmap
        // stays referenced here.
        if (imageLoader != null) imageLoader.clear(activity.getApplicationContext());
    }

    /**
     * Replaces the list and starts at its last frame; an empty list only shows a toast and leaves
     * the current frames in place.
     */
    public final void setData(@NonNull ArrayList list) {
        if (list.size() > 0) {
            imagePlays.clear();
            bitmaps.clear();
            stop();
            animator = null;
            maxIndex = list.size() - 1;
            binding.llPlayer.setVisibility(View.VISIBLE);
            showPlaceholder();
            if (imageLoader != null) imageLoader.clear(activity.getApplicationContext());
            imagePlays.addAll(list);
            // The max must be set before seekTo, which ignores positions above the seek bar's max.
            binding.seekBar.setMax(maxIndex);
            // When the old index already equals the new last index, the progress may not change,
            // so showIndex is called directly to load the new frame.
            if (currentIndex == maxIndex) {
                showIndex(currentIndex);
            } else {
                currentIndex = maxIndex;
                seekTo(currentIndex, false);
            }
        } else {
            ToastUtil.show("暂无数据", Toast.LENGTH_LONG);
        }
    }

    /**
     * Like setData, but playback starts at the given index, and maxIndex is set to that index
     * rather than to the last position.
     */
    public final void setDataAtIndex(int index, @NonNull ArrayList list) {
        if (list.size() > 0) {
            imagePlays.clear();
            bitmaps.clear();
            stop();
            maxIndex = index;
            binding.llPlayer.setVisibility(View.VISIBLE);
            showPlaceholder();
            imagePlays.addAll(list);
            binding.seekBar.setMax(list.size() - 1);
            currentIndex = index;
            seekTo(currentIndex, false);
        } else {
            ToastUtil.show("暂无数据", Toast.LENGTH_LONG);
        }
    }

    /**
     * setProgress with the current value fires no change callback, so an equal position calls
     * showIndex directly; any other position reaches showIndex through the seek bar listener.
     */
    public final void seekTo(int position, boolean pauseOnChange) {
        this.pauseOnChange = pauseOnChange;
        if (binding.seekBar.getMax() >= position) {
            if (binding.seekBar.getProgress() == position) {
                // 如果进度相同就强制刷新
                showIndex(position);
            } else {
                binding.seekBar.setProgress(position);
            }
        }
    }

    /**
     * 图片生成gif
     */
    public final void generateGif() {
        // Without data there is nothing to encode; without every frame, the missing ones are
        // loaded first and onSuccess calls this method again.
        if (imagePlays.size() <= 0) {
            ToastUtil.show("请等待数据加载成功", Toast.LENGTH_SHORT);
            return;
        }
        if (bitmaps.size() != imagePlays.size()) {
            pendingGenerate = true;
            loadAllImages(false);
            return;
        }
        stop();
        viewModel.imageCount = bitmaps.size();
        viewModel.quality = 20;
        // 弹出loading 框
        loadingDialog = new ProgressDialogHolder(activity);
        // Cancelling the dialog clears the view model's state.
        loadingDialog.dialog.setOnCancelListener(new DialogCancelListener(0, this));
        loadingDialog.dialog.show();
        // Each seekTo runs showIndex synchronously through the seek bar listener, so the content
        // view already holds frame i, with its time labels, when it is drawn into a bitmap.
        for (int i = 0; i < bitmaps.size(); i++) {
            seekTo(i, true);
            Bitmap bitmap = toBitmap(binding.clContent);
            viewModel.addFrame(i, bitmap);
        }
    }

    /**
     * 播放动画
     */
    public final class IndexAnimationListener implements ValueAnimator.AnimatorUpdateListener {
        /**
         * Index of the last frame shown by this listener; the animator sends many updates per
         * frame, and only a change of index moves the player.
         */
        public int tempIndex = -1;

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            int newIndex = ((Number) (animation.getAnimatedValue())).intValue();
            EventLogger.log(currentIndex + " newIndex " + newIndex + " tempIndex" + tempIndex);
            if (tempIndex != newIndex) {
                currentIndex = newIndex;
                tempIndex = newIndex;
                binding.tvTime.setText(((ImagePlay) imagePlays.get(newIndex)).getPRODUCTTIME());
                // false keeps showIndex from pausing the animation that is driving it.
                seekTo(currentIndex, false);
            }
        }
    }

    /** "yyyy-MM-dd HH:mm:ss" as "MM月dd日 HH:mm"; other text is shown as it is. */
    static String formatTime(String time) {
        // Text shorter than 16 characters, or without '-' at position 4, is returned unchanged;
        // otherwise characters 5 to 6, 8 to 9 and 11 to 15 become month, day and hour:minute.
        if (time == null || time.length() < 16 || time.charAt(4) != '-') return time;
        return time.substring(5, 7) + "月" + time.substring(8, 10) + "日 " + time.substring(11, 16);
    }

    /** The view as drawn now, for a GIF frame. */
    static Bitmap toBitmap(View view) {
        // Bitmap.createBitmap rejects a zero width or height, so a view that has not been laid out
        // yet gives a 1x1 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Loads frame bitmaps with Glide; its targets keep them until clear (a new list, a reload or the page's end). */
    public static final class ImageLoader {
        /**
         * Every target created by loadImages, across batches, until clear releases them.
         */
        public final ArrayList<Target<Bitmap>> targets = new ArrayList<>();

        public void clear(android.content.Context context) {
            // Clearing a target lets Glide reuse its bitmap, which is why reload and setData empty
            // bitmaps before calling this.
            for (Target<Bitmap> target : targets) Glide.with(context).clear(target);
            targets.clear();
        }

        /**
         * The loader's request reports exactly one of onSuccess or onError per batch, followed by
         * onComplete.
         */
        public interface ImageLoadCallback {
            void onSuccess(SparseArray<Bitmap> bitmapSparseArray);

            void onComplete();

            void onError(Throwable throwable);
        }

        /** Holds the loaded bitmap until it is cleared; the request's listener receives it. */
        static final class HoldTarget extends CustomTarget<Bitmap> {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, Transition<? super Bitmap> transition) {
            }

            @Override
            public void onLoadCleared(android.graphics.drawable.Drawable placeholder) {
            }
        }
    }

    /** One batch of frame loads (index -> URL): reports once every URL has answered. */
    public static final class ImageLoadRequest implements RequestListener<Bitmap> {
        private final ImageLoader.ImageLoadCallback callback;
        private final SparseArray<String> urls;
        private final SparseArray<Bitmap> results;
        /**
         * Counts both successes and failures; the batch is finished when this reaches the number
         * of URLs.
         */
        private int answered;
        private Throwable error;

        public ImageLoadRequest(ImageLoader.ImageLoadCallback callback, SparseArray<String> urls, SparseArray<Bitmap> results) {
            this.callback = callback;
            this.urls = urls;
            this.results = results;
        }

        @Override
        public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
            // Only the last failure is kept, and a missing exception is replaced so onError always
            // receives a value.
            error = e != null ? e : new IllegalStateException("failed: " + model);
            answer();
            // Returning false leaves Glide's normal handling of the target in place.
            return false;
        }

        @Override
        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
            // The URL is mapped back to the first index that has no result yet, so a URL listed
            // twice fills both of its indexes.
            for (int i = 0; i < urls.size(); i++) {
                if (urls.valueAt(i).equals(model) && results.get(urls.keyAt(i)) == null) {
                    results.put(urls.keyAt(i), resource);
                    break;
                }
            }
            answer();
            return false;
        }

        private void answer() {
            // Partial success counts as success: with 5 URLs and 2 failures, onSuccess receives 3
            // bitmaps, and the failed indexes stay absent from the results.
            if (++answered < urls.size()) return;
            if (results.size() > 0) callback.onSuccess(results);
            else callback.onError(error);
            callback.onComplete();
        }
    }

    /** Starts the next pass from the first frame, after the pause on the last one. */
    public static final class StopRunnable implements Runnable {
        private final ImagesPlayControl control;

        public StopRunnable(ImagesPlayControl control) {
            this.control = control;
        }

        @Override
        public void run() {
            // start replays the animator from frame 0, but only if playback was not stopped or
            // paused during the wait.
            if (control.playing && control.animator != null) control.animator.start();
        }
    }

    /** Playback loops: at the end of a pass the last frame stays for LOOP_PAUSE_MS. */
    public static final class AnimationEndListener extends android.animation.AnimatorListenerAdapter {
        public static final long LOOP_PAUSE_MS = 1000;
        private final ImagesPlayControl control;
        /**
         * Animator.cancel calls onAnimationCancel before onAnimationEnd, so this flag stops a
         * cancelled pass from scheduling another; each start resets it.
         */
        private boolean cancelled;

        public AnimationEndListener(ImagesPlayControl control) {
            this.control = control;
        }

        @Override
        public void onAnimationStart(android.animation.Animator animation) {
            cancelled = false;
        }

        @Override
        public void onAnimationCancel(android.animation.Animator animation) {
            cancelled = true;
        }

        @Override
        public void onAnimationEnd(android.animation.Animator animation) {
            if (cancelled || !control.playing) return;
            if (control.handler == null) control.handler = new Handler(Looper.getMainLooper());
            if (control.stopRunnable == null) control.stopRunnable = new StopRunnable(control);
            // A 10-frame list thus runs 5000 ms, holds the last frame for 1000 ms and starts
            // again.
            control.handler.postDelayed(control.stopRunnable, LOOP_PAUSE_MS);
        }
    }

    /** A tap on the image plays or pauses, like the play button. */
    public static final class ImageTapListener implements View.OnClickListener {
        private final ImagesPlayControl control;

        public ImageTapListener(int n, ImagesPlayControl control) {
            this.control = control;
        }

        @Override
        public void onClick(View v) {
            // The play button view is passed so that onClick's id switch takes the play or pause
            // branch.
            control.onClick(control.binding.ivPlay);
        }
    }

    /** Records the user's zoom, which the first frame's matrix starts from. */
    public static final class ScaleChangeListener implements OnScaleChangedListener {
        private final ImagesPlayControl control;

        public ScaleChangeListener(ImagesPlayControl control) {
            this.control = control;
        }

        @Override
        public void onScaleChange(float scaleFactor, float focusX, float focusY) {
            // Zoom steps multiply: a pinch by 2 and then by 1.5 leaves the recorded zoom at 3.
            control.scaleX *= scaleFactor;
            control.scaleY *= scaleFactor;
        }
    }

    /** Keeps the user's zoom and pan in matrix, so the next frames show the same part. */
    public static final class MatrixChangeListener implements OnMatrixChangedListener {
        private final ImagesPlayControl control;

        public MatrixChangeListener(int n, ImagesPlayControl control) {
            this.control = control;
        }

        @Override
        public void onMatrixChanged(RectF rect) {
            // Ignored while a frame is swapped in: setImageBitmap resets the view's matrix.
            if (control.imageReady && control.matrix != null) control.binding.photoView.getSuppMatrix(control.matrix);
        }
    }

    /** Cancelling the GIF dialog drops the frames being prepared. */
    public static final class DialogCancelListener implements android.content.DialogInterface.OnCancelListener {
        private final ImagesPlayControl control;

        public DialogCancelListener(int n, ImagesPlayControl control) {
            this.control = control;
        }

        @Override
        public void onCancel(android.content.DialogInterface dialog) {
            // Frames already added to the view model are dropped.
            control.viewModel.clearState();
        }
    }

    /** The finished GIF (a File): the dialog closes and the share board opens with it. */
    public static final class GifListObserver implements androidx.lifecycle.Observer<Object> {
        private final ImagesPlayControl control;

        public GifListObserver(ImagesPlayControl control) {
            this.control = control;
        }

        @Override
        public void onChanged(Object value) {
            // The dialog closes for any value, but only a File opens the share board, with the two
            // share targets listed.
            if (control.loadingDialog != null) control.loadingDialog.dialog.dismiss();
            if (!(value instanceof File)) return;
            new ShareAction(control.activity).withFile((File) value)
                    .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE).open();
        }
    }

    /** GIF progress in percent, shown in the dialog. */
    public static final class GifProgressObserver implements androidx.lifecycle.Observer<Object> {
        private final ImagesPlayControl control;

        public GifProgressObserver(ImagesPlayControl control) {
            this.control = control;
        }

        @Override
        public void onChanged(Object value) {
            // Values that are not integers are ignored.
            if (control.loadingDialog != null && value instanceof Integer) control.loadingDialog.setProgress((Integer) value);
        }
    }

    /** A failed GIF: the dialog closes with a message. */
    public static final class GifStateObserver implements androidx.lifecycle.Observer<Object> {
        private final ImagesPlayControl control;

        public GifStateObserver(ImagesPlayControl control) {
            this.control = control;
        }

        @Override
        public void onChanged(Object value) {
            // Null values neither close the dialog nor show a message.
            if (value == null) return;
            if (control.loadingDialog != null) control.loadingDialog.dialog.dismiss();
            ToastUtil.show("GIF生成失败", Toast.LENGTH_SHORT);
        }
    }
}
