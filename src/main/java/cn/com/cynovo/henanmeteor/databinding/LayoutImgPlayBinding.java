/*
 * Holds direct references to the frame player's views so code can drive them without lookups. The
 * PhotoView shows a frame, ivLast, ivNext, ivPlay and seekBar sit in the controls row, and
 * loadingView covers the content. No observable state is tracked, so every update is a direct call
 * on these views.
 */
package cn.com.cynovo.henanmeteor.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.github.chrisbanes.photoview.PhotoView;

/**
 * Views of layout_img_play, the frame player that ImagesPlayControl drives: the captured content
 * (title, image, time), the controls row and a loading cover. The radar pages read the title as
 * mapTitle.
 */
public abstract class LayoutImgPlayBinding extends ViewDataBinding {
    public final ImageView ivLast;
    public final PhotoView photoView;
    public final ImageView ivNext;
    public final ImageView ivPlay;
    public final LinearLayout llPlayer;
    public final ConstraintLayout clContent;
    public final SeekBar seekBar;
    public final TextView tvDate;
    public final TextView tvTime;
    public final TextView tvTitle;
    public final View loadingView;

    /**
     * Not a separate view: the constructor assigns tvTitle's argument to it as well, so text set
     * through either name lands on the same TextView.
     */
    public final TextView mapTitle;

    protected LayoutImgPlayBinding(Object bindingComponent, View root, ImageView ivLast, PhotoView photoView,
            ImageView ivNext, ImageView ivPlay, LinearLayout llPlayer, ConstraintLayout clContent, SeekBar seekBar,
            TextView tvDate, TextView tvTime, TextView tvTitle, View loadingView) {
        // A local field count of 0 means this binding registers no observables and never rebinds
        // on its own data.
        super(bindingComponent, root, 0);
        this.ivLast = ivLast;
        this.photoView = photoView;
        this.ivNext = ivNext;
        this.ivPlay = ivPlay;
        this.llPlayer = llPlayer;
        this.clContent = clContent;
        this.seekBar = seekBar;
        this.tvDate = tvDate;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
        this.loadingView = loadingView;
        this.mapTitle = tvTitle;
    }
}
