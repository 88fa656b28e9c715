/*
 * Draws a timeline seek bar with a play/pause button on the left, a row of labelled ticks, a
 * cursor at the current entry and a shaded band from a selected entry to the right end. Callers
 * pass entry texts through setData or setTimeList. applyLabels thins them into labels, and
 * layoutTicks, rerun from onSizeChanged once the width is known, turns the entry count into pixel
 * steps. Touches on the button area call the play listener; touches on the track snap to an entry
 * through seekToX, which reports changes to the progress listener.
 */
package cn.com.cynovo.henanmeteor.widget;

import seekbar.PlayClickListener;

import seekbar.ProgressChangeListener;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import cn.com.cynovo.henanmeteor.R;

import java.util.ArrayList;
import java.util.List;

public class CursorSeekBar extends View {
    public final Paint cursorPaint;
    public final Paint tickPaint;
    public final Path tickPath;
    public final Paint labelPaint;
    public final Paint progressPaint;
    public final Paint trackPaint;
    public final Path cursorPath;
    /**
     * Right-hand margin: the track ends at the view width minus this.
     */
    public final int sideMargin = dpToPx(20);
    /**
     * Width kept for the play button; the first entry sits at this x.
     */
    public final int leftOffset = dpToPx(60);
    public final int thumbWidth = dpToPx(18);
    public final int thumbHeight = dpToPx(18);
    public final int labelGap = dpToPx(3);
    public final int tickPadding = dpToPx(3);
    public final int topMargin;
    public final int imageWidth;
    public final Bitmap playIconBitmap;
    public final Bitmap pauseIconBitmap;
    public int visibleTickCount = 5;
    public float stepSize;
    public float trackWidth;
    public int tickCount;
    /**
     * -1 means no selection, and onDraw then skips the shaded band.
     */
    public int selectedIndex = -1;
    public float thumbX = -1;
    public boolean firstLayout = true;
    public ArrayList labels;
    public int labelInterval;
    public int labelBottomPadding = dpToPx(15);
    public int cursorLength = dpToPx(20);
    public int cursorShortLength = dpToPx(15);
    public float tickSpacing;
    public PlayClickListener playClickListener;
    public ProgressChangeListener progressListener;
    public int viewHeight;
    public float progressX;
    public boolean playing;
    /**
     * Entry the cursor stands on; seekToX compares against it so only changes are reported.
     */
    public int progressIndex;

    public CursorSeekBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        dpToPx(5);
        topMargin = dpToPx(11.7f);
        imageWidth = dpToPx(28);
        tickPath = new Path();
        cursorPath = new Path();
        tickPaint = new Paint();
        tickPaint.setStyle(Paint.Style.STROKE);
        tickPaint.setStrokeWidth(1);
        tickPaint.setAntiAlias(true);
        tickPaint.setStrokeCap(Paint.Cap.ROUND);
        tickPaint.setColor(Color.parseColor("#d2d2d2"));
        cursorPaint = new Paint();
        cursorPaint.setStyle(Paint.Style.STROKE);
        cursorPaint.setStrokeWidth(5);
        cursorPaint.setAntiAlias(true);
        cursorPaint.setStrokeCap(Paint.Cap.ROUND);
        cursorPaint.setColor(Color.parseColor("#3381FF"));
        labelPaint = new Paint();
        labelPaint.setTextSize(dpToPx(11));
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setColor(Color.parseColor("#656565"));
        labelPaint.setAntiAlias(true);
        progressPaint = new Paint();
        progressPaint.setColor(Color.parseColor("#4883b4fd"));
        progressPaint.setAntiAlias(true);
        progressPaint.setStyle(Paint.Style.STROKE);
        trackPaint = new Paint();
        trackPaint.setColor(Color.parseColor("#333381FF"));
        trackPaint.setAntiAlias(true);
        trackPaint.setStyle(Paint.Style.STROKE);
        playIconBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_fcst_current_play);
        pauseIconBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_fcst_current_pause);
    }

    /**
     * Example at density 1 with a 360 px view: trackWidth is 340, so 8 entries give stepSize (340
     * - 60) / 7 = 40, selected 2 puts progressX at 140, and labelInterval 2 spaces ticks 80 apart.
     */
    public final void layoutTicks(int count, int selected) {
        // With zero or one entry the divisor would be zero or negative, so the whole track becomes
        // one step.
        if (count <= 1) {
            stepSize = trackWidth - leftOffset;
        } else {
            stepSize = (trackWidth - leftOffset) / (count - 1);
        }
        if (selected >= 0) {
            progressX = leftOffset + selected * stepSize;
        }
        tickSpacing = stepSize * labelInterval;
    }

    public final void seekToX(float finger) {
        // Example with stepSize 40: a touch at 125 gives x 65, whole part 1 plus round(25 / 40) =
        // 1, so index 2; results are clamped to the first and last entry.
        float x = finger - leftOffset;
        // Snap to the nearest tick
        int currentIndex = (int) (x / stepSize) + Math.round((x % stepSize) / stepSize);
        if (currentIndex < 0) currentIndex = 0;
        else if (currentIndex > tickCount - 1) currentIndex = tickCount - 1;

        // Sliding within the same entry does nothing; a new entry stops playback, moves the cursor
        // and reports the index with fromUser true.
        if (currentIndex != progressIndex) {
            setPlayState(false);
            if (progressIndex != currentIndex) {
                progressIndex = currentIndex;
                thumbX = progressIndex * stepSize + leftOffset;
                setPlayState(false);
                dispatchProgress(currentIndex, true);
            }
        }

    }

    /**
     * Field initializers call this after super(context, attrs) has run, so getContext() is
     * available. Rounds to nearest: 11.7 dp at density 2 gives 23.4 + 0.5, cast to 23.
     */
    public final int dpToPx(float dp) {
        return (int) ((dp >= 0 ? 1 : -1) * 0.5f + dp * getContext().getResources().getDisplayMetrics().density);
    }

    public final void dispatchProgress(int currentIndex, boolean fromUser) {
        if (progressListener != null) {
            progressListener.onProgressChange(currentIndex, fromUser);
        }
    }

    /**
     * Example: 14 entries fall in the up-to-16 band, so every third text is kept (indexes 0, 3, 6,
     * 9, 12), giving 5 labels and 5 ticks; every element must be a String.
     */
    public final void applyLabels(int selected, List list) {
        ArrayList tmpLabels = new ArrayList();
        // Show fewer labels the more entries there are
        int state;
        if (list.size() <= 6) {
            state = 1;
        } else if (list.size() <= 11) {
            state = 2;
        } else if (list.size() <= 16) {
            state = 3;
        } else if (list.size() <= 21) {
            state = 4;
        } else {
            state = 5;
        }

        for (int size = 0; size < list.size(); size++) {
            if (size % state == 0) {
                tmpLabels.add((String) list.get(size));
            }
        }
        labels = tmpLabels;
        tickCount = list.size();
        selectedIndex = selected;
        visibleTickCount = tmpLabels.size();
        labelInterval = state;
        layoutTicks(tickCount, selectedIndex);
    }

    public boolean getPlayState() {
        return playing;
    }

    public void setPlayState(boolean playing) {
        this.playing = playing;
        invalidate();
    }

    /**
     * Unlike seekToX, this clamps, redraws and reports with fromUser false even when the index is
     * unchanged, and leaves the play state alone.
     */
    public void setProgressIndex(int currentIndex) {
        if (currentIndex < 0) currentIndex = 0;
        else if (currentIndex > tickCount - 1) currentIndex = tickCount - 1;
        progressIndex = currentIndex;
        thumbX = progressIndex * stepSize + leftOffset;
        invalidate();
        dispatchProgress(progressIndex, false);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Nothing is drawn until setData or setTimeList has supplied labels.
        if (labels == null) return;

        // The band's stroke width is the view height, set in onSizeChanged, so it fills the full
        // height; it is skipped when nothing or the last entry is selected.
        if (selectedIndex >= 0 && selectedIndex < tickCount - 1) {
            int centerY = viewHeight / 2;
            canvas.drawLine(progressX, centerY, trackWidth + sideMargin, centerY, progressPaint);
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.pull_refresh_arrow);
            float middleX = (trackWidth - progressX) / 2 + progressX;
            if (bitmap != null) canvas.drawBitmap(bitmap, null, new RectF(middleX - imageWidth, 0, middleX, topMargin), null);
        }

        // A thumbWidth by thumbHeight square centred in the button area; at density 1 with height
        // 50 it spans (21, 16) to (39, 34).
        RectF rectF = new RectF(leftOffset / 2f - thumbWidth / 2f, viewHeight / 2f - thumbHeight / 2f,
                leftOffset / 2f - thumbWidth / 2f + thumbWidth, viewHeight / 2f - thumbHeight / 2f + thumbHeight);
        // The icons are null where the drawable is not a bitmap.
        Bitmap icon = playing ? pauseIconBitmap : playIconBitmap;
        if (icon != null) canvas.drawBitmap(icon, null, rectF, null);

        for (int i = 0; i < visibleTickCount; i++) {
            // Tick i stands at entry i * labelInterval, because tickSpacing is stepSize times
            // labelInterval, so it lines up with label i.
            float tickX = leftOffset + tickSpacing * i;
            float tickTopY = viewHeight - labelBottomPadding;
            tickPath.moveTo(tickX, viewHeight);
            tickPath.lineTo(tickX, tickTopY);
            canvas.drawPath(tickPath, tickPaint);
            tickPath.rewind();

            if (i < labels.size()) {
                canvas.drawText((String) labels.get(i), tickX, viewHeight - labelBottomPadding - labelGap, labelPaint);
            }
        }

        int cursorLen = cursorShortLength;
        // The longer cursor is used only when the cursor lies exactly at the track's right end.
        if (thumbX == trackWidth) {
            cursorLen = cursorLength;
        }

        if (thumbX != -1) {
            cursorPath.moveTo(thumbX, viewHeight);
            cursorPath.lineTo(thumbX, viewHeight - cursorLen);
            canvas.drawPath(cursorPath, cursorPaint);
            cursorPath.rewind();
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Steps and progressX depend on the width, so they are recomputed here; before the first
        // size change they are laid out against a trackWidth of 0.
        trackWidth = w - sideMargin;
        viewHeight = h;
        layoutTicks(tickCount, selectedIndex);
        progressPaint.setStrokeWidth(viewHeight);
        if (!firstLayout) {
            labelBottomPadding = viewHeight - topMargin - (int) labelPaint.getTextSize() - labelGap - tickPadding;
            cursorLength = cursorLength + dpToPx(6f);
            cursorShortLength = cursorShortLength + dpToPx(6f);
        }

    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        float middleX = event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Touches left of the track hit the play button
                if (middleX <= leftOffset) {
                    // The play state flips only when a listener is set.
                    if (playClickListener != null) {
                        playClickListener.onPlayClick();
                        setPlayState(!playing);
                    }
                } else {
                    seekToX(middleX);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Keeps scrolling parents from taking the drag away; moves over the button area
                // are ignored.
                getParent().requestDisallowInterceptTouchEvent(true);
                if (middleX > leftOffset) seekToX(middleX);
                break;
        }

        return true;
    }



    public void setOnPlayClickListener(PlayClickListener playClickListener) {
        this.playClickListener = playClickListener;
    }

    public void setOnProgressChangeListener(ProgressChangeListener progressListener) {
        this.progressListener = progressListener;
    }

    public void setData(List<String> dates) {
        applyLabels(-1, dates);
    }

    /** Frame times with the selected one (ImpendingFragment.showTimeline). */
    public void setTimeList(int selected, List<String> times) {
        applyLabels(selected, times);
    }
}
