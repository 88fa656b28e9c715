/*
 * Draws a horizontally scrollable hourly weather chart. It shows a temperature curve with a
 * gradient fill, each hour's wind level with a direction icon, one weather icon per run of equal
 * weather codes, time labels, and a marker with a tag that slides along the curve as the content
 * scrolls. setData splits the hours into weather-code runs, resets the per-segment path caches and
 * triggers layout. onMeasure sets the content width and scroll limit, onSizeChanged derives the
 * vertical layout and gradients, and onDraw fills the caches lazily and reads them back in the
 * same pass. Drags and flings move the content through scrollByOffset, which clamps scrollOffset
 * and redraws.
 */
package cn.com.cynovo.common_base.widget;

import util.EventLogger;

import user.UserHolder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.NinePatch;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;
import android.widget.OverScroller;

import androidx.annotation.Nullable;

import cn.com.cynovo.common_base.R;
import cn.com.cynovo.common_base.bean.HourWeatherBean;

import java.util.ArrayList;
import java.util.List;

import util.AppUtils;

public class HoursPredictChart extends View {

    /*********** 背景画笔 ************/
    public final Paint backgroundPaint;
    /**
     * Scratch reference reassigned for each hour inside onDraw; it holds the bitmap looked up from
     * windIcons for that hour.
     */
    public Bitmap currentWindIcon;
    public Bitmap currentWeatherIcon;
    /**
     * Keyed by the index UserHolder.getWindIconIndex returns; the constructor fills keys 0 to 15
     * and 999, and a lookup of any other key gives null, so that hour's wind row is skipped.
     */
    public final SparseArray<Bitmap> windIcons = new SparseArray<>();

    /**
     * Keyed by weather code; the constructor fills 0 to 33, 53 and 999, and drawWindIcon draws
     * nothing for a code with no entry.
     */
    public final SparseArray<Bitmap> weatherIcons = new SparseArray<>();
    public final Paint axisTextPaint;
    public final Paint tagTextPaint;
    public final Paint pointPaint;


    public final Paint curvePaint;

    /**
     * Their vertical gradients depend on topY and chartBottom, so the shaders are only set in
     * onSizeChanged, not here.
     */
    public final Paint curveFillPaint, curveFillPaint2;

    public final Paint gridPaint; //横向网格线
    public final Paint windLinePaint;
    public final Paint windTextPaint;
    public final Paint timeTextPaint;
    public final Paint dayTextPaint; //固定日期画笔
    public final Paint tagPaint; //tag画笔

    public final int pointColor ;
    /**
     * Y of the highest temperature; the space above it holds the tag drawn over the marker.
     */
    public float topY;

    public float viewWidth;
    public float viewHeight;
    /**
     * Width of the left strip that onDraw paints white on every frame and uses for the axis
     * labels, so scrolled content slides under it.
     */
    public final int xAxisWidth; //Y轴文字宽度


    /**
     * Both are recomputed by setMaxMin in setData and again at the start of each onDraw;
     * getYByIndex maps minTemperature to the chart bottom and minTemperature + temperatureRange to
     * topY.
     */
    public int minTemperature; //最低温度
    public int temperatureRange; //温度范围
    public final float titleTextSize,textGap, lineGap, bottomGap,
            tagGap, edgeGapLeft, edgeGapRight, pointRadius, pointGap, smallGap, tagWidth,tagHeight,
            axisTextHeight, windTextHeight, headerHeight, tagTextHeight;
    /**
     * Horizontal distance between neighbouring hour points; every index/x conversion in this class
     * divides or multiplies by it.
     */
    public final float columnWidth; //单个小时天气栏宽度
    public final int iconSize, windIconSize, chartPadding, gapUnit = 1; //图标大小,风力图标大小,图表内边距,基础计算单位
    /**
     * Baseline that the curve fill areas are closed down to; it sits smallGap + chartPadding below
     * the lowest curve point, which leaves room for the weather icons.
     */
    public float chartBottom;
    public float chartHeight;
    public final NinePatch positiveTagPatch, negativeTagPatch;
    public int contentWidth; //内容宽度
    /**
     * Kept between -maxScrollOffset and 0 by scrollByOffset; onDraw translates the canvas by it,
     * so a more negative value shows later hours.
     */
    public float scrollOffset; // 水平滚动偏移量
    public List<HourWeatherBean> hours = new ArrayList<>();
    /**
     * Holds one entry per hour index, and each entry is the [start, end] pair of the weather-code
     * run holding that hour; every hour in a run shares the same list object.
     */
    public final ArrayList<List<Integer>> segments = new ArrayList<>();
    public final Path curvePath = new Path();
    public final Path windLinePath = new Path();
    /**
     * Keyed by the index of a segment's start point. In onDraw, fillCache holds the open curve
     * piece that is stroked with curvePaint, and strokeCache holds the closed area under that
     * piece, filled with curveFillPaint2.
     */
    public final SparseArray<Path> strokeCache, fillCache; // 曲线下方填充区域, 曲线
    /**
     * For segment k it holds the Y values of the cubic from point k to k+1: start, first control,
     * second control, end. onDraw evaluates them to place the marker.
     */
    public final SparseArray<ArrayList<Float>> curveCache; //曲线各段的Y方向控制点
    /**
     * Shared by dispatchTouchEvent, onTouchEvent and computeScroll; during a fling lastTouchX
     * holds the scroller's previous X rather than a finger position.
     */
    public float lastTouchX, lastTouchY;
    public int activePointerId;

    public VelocityTracker velocityTracker;//滑动速度
    public final int minFlingVelocity;
    public final int maxFlingVelocity;
    /**
     * contentWidth - viewWidth, set in onMeasure; it is negative when the content is narrower than
     * the view, and scrollByOffset then pins the offset to 0.
     */
    public float maxScrollOffset;
    public boolean isDragging;
    public final OverScroller scroller;

    /**
     * Set in dispatchTouchEvent from the gap since the previous event and read later by
     * onTouchEvent for the same event, so dispatch must run first.
     */
    public float deltaY, deltaX;

    public HoursPredictChart(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        titleTextSize = spToPx(14);
        pointGap = dpToPx(3);
        pointRadius = dpToPx(3.3f);
        columnWidth = dpToPx(45);
        smallGap = dpToPx(5);
        iconSize = dpToPx(23);
        dpToPx(3); //边距垂直
        dpToPx(10);
        textGap = dpToPx(10);
        lineGap = dpToPx(3); //风力线距离
        dpToPx(3);
        windIconSize = dpToPx(13);
        bottomGap = dpToPx(10);
        tagGap = dpToPx(10);

        edgeGapLeft = dpToPx(15);
        edgeGapRight = dpToPx(25);
        xAxisWidth = dpToPx(35);
        //初始化bitmap
        int MAX_LEVEL = 15;
        // Wind icons are decoded once here for indices 0 through MAX_LEVEL, plus the separate key
        // 999 on the next line.
        for (int i = 0; i <= MAX_LEVEL; i++) {
            windIcons.put(i, BitmapFactory.decodeResource(getResources(), UserHolder.getWindIconRes(i)));
        }
        windIcons.put(999,BitmapFactory.decodeResource(getResources(), UserHolder.getWindIconRes(999)));

        float tagTextSize = spToPx(11);
        // Once i passes 33 it jumps to 53, so the loaded codes are 0–33 and 53: at i = 34 the
        // check sets i = 53, that code is loaded, then i++ gives 54 and the loop ends.
        for (int i = 0; i <= 53; i++) {
            if (i > 33) i = 53;
            weatherIcons.put(i, BitmapFactory.decodeResource(getResources(), UserHolder.getWeatherIconRes(i)));
        }
        weatherIcons.put(999,BitmapFactory.decodeResource(getResources(), UserHolder.getWeatherIconRes(999.0f)));
        pointColor = Color.parseColor("#ff8840");

        strokeCache = new SparseArray<>();
        fillCache = new SparseArray<>();
        curveCache = new SparseArray<>();

        backgroundPaint = new Paint();
        backgroundPaint.setColor(Color.WHITE);
        backgroundPaint.setStyle(Paint.Style.FILL);

        axisTextPaint = new Paint();
        axisTextPaint.setTextSize(spToPx(12));
        axisTextPaint.setTextAlign(Paint.Align.RIGHT);
        axisTextPaint.setColor(Color.parseColor("#656565"));
        axisTextPaint.setAntiAlias(true);

        tagTextPaint = new Paint();
        tagTextPaint.setTextSize(tagTextSize);
        tagTextPaint.setTextAlign(Paint.Align.CENTER);
        tagTextPaint.setAntiAlias(true);
        tagTextPaint.setColor(Color.WHITE);
        // The tag width is fixed by measuring this sample text once, so every tag drawn later has
        // this same width whatever its real text is.
        tagWidth = tagTextPaint.measureText("18时 小雨 -23.0℃");
        tagHeight = dpToPx(20f)  ;

        pointPaint = new Paint();
        pointPaint.setAntiAlias(true);
        pointPaint.setStyle(Paint.Style.FILL);

        curvePaint = new Paint();
        curvePaint.setStyle(Paint.Style.STROKE);
        curvePaint.setStrokeWidth(dpToPx(1));
        curvePaint.setAntiAlias(true);
        curvePaint.setColor(Color.parseColor("#ff8840"));

        curveFillPaint = new Paint();
        curveFillPaint.setStyle(Paint.Style.FILL);
        curveFillPaint.setAntiAlias(true);

        curveFillPaint2 = new Paint();
        curveFillPaint2.setStyle(Paint.Style.FILL);
        curveFillPaint2.setAntiAlias(true);

        gridPaint = new Paint();
        gridPaint.setColor(Color.parseColor("#e2e2e2"));
        gridPaint.setPathEffect(new DashPathEffect(new float[]{dpToPx(5), dpToPx(2)}, 0));
        gridPaint.setStrokeCap(Paint.Cap.BUTT); // 明确设定线头类型
        gridPaint.setStrokeWidth(dpToPx(1));
        gridPaint.setAntiAlias(true);
        gridPaint.setStyle(Paint.Style.STROKE);

        windLinePaint = new Paint();
        windLinePaint.setColor(Color.parseColor("#eeeeee"));
        windLinePaint.setStrokeCap(Paint.Cap.ROUND);
        windLinePaint.setStrokeWidth(dpToPx(0.8f));
        windLinePaint.setAntiAlias(true);
        windLinePaint.setStyle(Paint.Style.STROKE);

        windTextPaint = new Paint();
        windTextPaint.setTextSize(spToPx(12));
        windTextPaint.setTextAlign(Paint.Align.LEFT);
        windTextPaint.setColor(Color.parseColor("#656565"));
        windTextPaint.setAntiAlias(true);

        timeTextPaint = new Paint();
        timeTextPaint.setTextSize(spToPx(13));
        timeTextPaint.setTextAlign(Paint.Align.LEFT);
        timeTextPaint.setColor(Color.parseColor("#656565"));
        timeTextPaint.setAntiAlias(true);

        dayTextPaint = new Paint();
        dayTextPaint.setTextSize(spToPx(15));
        dayTextPaint.setTextAlign(Paint.Align.CENTER);
        dayTextPaint.setColor(Color.parseColor("#656565"));
        dayTextPaint.setAntiAlias(true);


        float v = axisTextPaint.getFontMetrics().descent;
        Paint.FontMetrics fontMetrics = timeTextPaint.getFontMetrics();
        // This is measured from timeTextPaint, so axisTextHeight is the height of the bottom
        // time-label row that all bottom-row y positions subtract.
        axisTextHeight = fontMetrics.descent - fontMetrics.ascent;

        fontMetrics = windTextPaint.getFontMetrics();
        windTextHeight = fontMetrics.descent - fontMetrics.ascent;

        float v1 = dayTextPaint.getFontMetrics().descent;

        fontMetrics = tagTextPaint.getFontMetrics();
        tagTextHeight = fontMetrics.descent - fontMetrics.ascent;

        // Height of the block under the icon row: the wind divider line, the wind level text, the
        // time text and their gaps. onSizeChanged takes it out of the chart height.
        headerHeight = windLinePaint.getStrokeWidth() + (windTextHeight  + axisTextHeight) + textGap + lineGap;
        // The extra gap under the curve equals one weather icon, so the icons fit between the
        // curve area and the wind row.
        chartPadding = iconSize;


        scroller = new OverScroller(context,new DecelerateInterpolator());
        ViewConfiguration configuration =ViewConfiguration.get(context);
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();

        ViewConfiguration.get(context).getScaledTouchSlop();


        tagPaint = new Paint();
        tagPaint.setTextSize(titleTextSize);
        tagPaint.setTextAlign(Paint.Align.CENTER);
        tagPaint.setAntiAlias(true);
        tagPaint.setColor(Color.parseColor("#656565"));

        Bitmap positiveIconBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.main_hour_predict_chart_tag_bg_pos);
        Bitmap negativeIconBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.main_hour_predict_chart_tag_bg_neg);

        // Each tag background is wrapped as a NinePatch with the chunk read from its decoded
        // bitmap, so it stretches to tagWidth × tagHeight where onDraw draws it.
        byte[] npPositiveBytes = positiveIconBitmap.getNinePatchChunk();
        positiveTagPatch = new NinePatch(positiveIconBitmap, npPositiveBytes, null);
        byte[] npNegativeBytes = negativeIconBitmap.getNinePatchChunk();
        negativeTagPatch = new NinePatch(negativeIconBitmap, npNegativeBytes, null);

    }



    /**
     * On each event it measures the movement since the previous event. When horizontal movement is
     * at least as large as vertical, it asks the parent not to intercept. When vertical is larger
     * and no drag is active, it hands the gesture back so an enclosing vertical scroller can take
     * it. The last position is then stored for the next event.
     */
    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        // 禁止父容器拦截触摸事件
        getParent().requestDisallowInterceptTouchEvent(true);
        deltaX = ev.getX() - lastTouchX;
        deltaY = ev.getY() - lastTouchY;
        EventLogger.log(2, "小时预报图", " deltaX " + Math.abs(deltaX) + "  deltaY " + Math.abs(deltaY));
        if (getParent() != null) {
            if ((Math.abs(deltaX) - Math.abs(deltaY)) >= 0) {
                getParent().requestDisallowInterceptTouchEvent(true);
            } else if ((Math.abs(deltaX) - Math.abs(deltaY)) < 0 && !isDragging) {
                getParent().requestDisallowInterceptTouchEvent(false);
            }
        }
        lastTouchY = ev.getY();
        lastTouchX = ev.getX();

        return super.dispatchTouchEvent(ev);
    }


    /**
     * The velocity tracker is obtained lazily and recycled at the end of a gesture, so the null
     * check must stay before addMovement.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // 确保在所有情况下都初始化速度跟踪器
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:

                lastTouchX = event.getX();
                if (!scroller.isFinished()) {
                    // Touching down stops a running fling, so the content halts under the finger.
                    scroller.abortAnimation();
                }
                activePointerId = event.getPointerId(0);
                break;

            case MotionEvent.ACTION_MOVE:
                EventLogger.log(2, "小时预报图", " deltaX " + Math.abs(deltaX) + "  deltaY " + Math.abs(deltaY));
                // A mostly vertical move returns false without scrolling, leaving the gesture to
                // the parent released in dispatchTouchEvent.
                if ((Math.abs(deltaX) - Math.abs(deltaY)) < 0) return false;
                 int pointerIndex = event.findPointerIndex(activePointerId);
                if (pointerIndex == -1) break;

                if (!isDragging) {
                    isDragging = true;
                }
                // deltaX is the finger's movement from dispatchTouchEvent: moving right gives a
                // positive delta, which raises scrollOffset toward 0 and shows earlier hours.
                if (isDragging) {
                    // 执行实际滑动（包含边界检查）
                    scrollByOffset(deltaX);

                }
                break;
            case MotionEvent.ACTION_UP:

                if (isDragging) {
                    isDragging = false;
                    if (getParent() != null)
                        getParent().requestDisallowInterceptTouchEvent(true);
                    // Velocity is computed in pixels per second and capped at the system's maximum
                    // fling velocity; releases slower than the minimum fling velocity just stop.
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    int xVelocity = (int) velocityTracker.getXVelocity(activePointerId);
                    EventLogger.log(2, "小时预报图", "velocity:" + xVelocity);
                    if (Math.abs(xVelocity) > minFlingVelocity) {
                        pointerIndex = event.findPointerIndex(activePointerId);
                        if (pointerIndex == -1) break;
                        // The fling starts at the finger's X with no bounds; lastTouchX already
                        // equals that X, because dispatchTouchEvent stored it, so computeScroll's
                        // first delta starts from zero.
                        scroller.fling((int) event.getX(pointerIndex), 0, xVelocity, 0, Integer.MIN_VALUE, Integer.MAX_VALUE, 0, 0);
                        invalidate();
                    }
                    // The tracker is only recycled after a drag; an UP without a drag keeps it,
                    // and the next gesture reuses it.
                    if (velocityTracker != null) {
                        velocityTracker.recycle();
                        velocityTracker = null;
                    }
                }
                break;

            case MotionEvent.ACTION_CANCEL:
                isDragging = false;

                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
        }

        return true;
    }


    /**
     * Runs on each frame while the fling animates. The scroller's movement since lastTouchX is
     * applied as a scroll delta: for example, with lastTouchX = 300 and currX = 320 the content
     * moves by 20. The invalidate in scrollByOffset schedules the next frame until the scroller
     * finishes.
     */
    @Override
    public final void computeScroll() {
        if (scroller.computeScrollOffset()) {
            final int newX = (int) scroller.getCurrX();
            scrollByOffset(newX - (int) lastTouchX);
            lastTouchX = scroller.getCurrX();
        }
    }

    // 核心滑动逻辑
    public final void scrollByOffset(float deltaX) {
        // For example, with maxScrollOffset = 500 and scrollOffset = -490, a delta of -30 gives
        // -520, which is clamped to -500. Any positive result becomes 0.
        scrollOffset += deltaX;

        if (scrollOffset > 0) scrollOffset = 0;
        else if (Math.abs(scrollOffset) > maxScrollOffset) {
            scrollOffset = -Math.max(0, maxScrollOffset);
        }
        invalidate();
        EventLogger.log(2, "小时预报图", "xOffset " + scrollOffset + " maxOffset " + maxScrollOffset);
    }


    /**
     * 设置数据源
     *
     * @param hours 小时天气数据列表
     */

    public final void setData(ArrayList<HourWeatherBean> hours) {
        // A list with zero or one entry is ignored, and the previous data stays shown.
        if (hours.size() > 1) {

            segments.clear();
            int startIndex = 0, valueBefore = -1;
            for (int i = 0; i < hours.size(); i++) {

                // Runs are split on getWEATHERCODE. For codes [A, A, B, B], i = 2 closes run [0,2]
                // and adds it twice (indices 0 and 1), then i = 3 (the last index) closes [2,3]
                // and adds it twice, so segments has one entry per hour.
                int value = hours.get(i).getWEATHERCODE(); // 直接获取数值

                if (i != 0) {
                    // 发现值变化或处理最后一个元素
                    if (valueBefore != value || i == hours.size() - 1) {

                        List<Integer> segment = new ArrayList<>();
                        Integer start = startIndex;
                        Integer end = i;
                        segment.add(start);
                        segment.add(end);
                        // 计算需要扩展的范围（处理最后元素特殊情况）
                        int extendRange = (i == hours.size() - 1) ? i + 1 : i;
                        // 扩展段到所有相关索引
                        for (int j = startIndex; j < extendRange; j++) {
                            segments.add(segment);
                        }
                        // 更新状态为当前段
                        startIndex = i;
                    }
                }
                // 无论是否分段，都更新前值
                valueBefore = value;
            }

            setMaxMin(hours);
            // The path caches are keyed by index and built from the old temperatures, so they are
            // cleared before the new list is drawn.
            tempPath.rewind();
            curvePath.rewind();
            tempPath.rewind();
            windLinePath.rewind();
            fillCache.clear();
            strokeCache.clear();
            curveCache.clear();
            scrollOffset = 0;
            //获取数据后 滑动偏移量滑到0
            this.hours = hours;
            // Content width depends on the hour count, so a new measure pass is needed along with
            // the redraw.
            requestLayout();
            invalidate();

        }
    }


    /**
     * Null temperatures are skipped. Temperatures 18, null, 25 give minTemperature 18 and
     * temperatureRange 7; if all are null, both become 0 and getYByIndex centres every point.
     */
    private void setMaxMin(List<HourWeatherBean> hours) {
        Integer minValue = null;
        Integer maxValue = null;
        for (HourWeatherBean hour : hours) {
            if (hour.getTEMPERATURE() == null) {
                continue;
            }
            if (minValue == null || hour.getTEMPERATURE() < minValue) {
                minValue = hour.getTEMPERATURE();
            }
            if (maxValue == null || hour.getTEMPERATURE() > maxValue) {
                maxValue = hour.getTEMPERATURE();
            }
        }
        minTemperature = minValue == null ? 0 : minValue;
        temperatureRange = (maxValue == null ? 0 : maxValue) - minTemperature;
    }

    /**
     * The measured width is the full content width, not the view width. viewWidth keeps the spec
     * size, which onDraw clips to and scrolls within. For 24 hours the width is xAxisWidth + 23
     * columns + both edge gaps, about 1110dp, rounded to whole pixels.
     */
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        viewWidth = MeasureSpec.getSize(widthMeasureSpec);

        if (hours.size() == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            // 计算内容宽度（固定行宽）
            contentWidth = (int) (xAxisWidth + columnWidth * (hours.size() - 1) + edgeGapLeft + edgeGapRight + 0.5);
            maxScrollOffset = contentWidth - viewWidth;

            // 设置实际测量尺寸（高度自适应）
            setMeasuredDimension(contentWidth, MeasureSpec.getSize(heightMeasureSpec));
        }

    }


    /**
     * From top to bottom: the tag area (tagHeight + tagGap + pointGap) ends at topY, then come
     * chartHeight of curve, smallGap and chartPadding for icons, then headerHeight and bottomGap.
     * chartBottom marks the end of the icon gap.
     */
    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewHeight = h;
        topY = tagHeight + tagGap + pointGap;
        // 计算动态参数
        chartHeight =viewHeight-topY- chartPadding-headerHeight - smallGap - bottomGap;
        chartBottom = topY + chartHeight + smallGap + chartPadding;  // 图表底边


        // 温度值线性渐变
        curveFillPaint.setShader(new LinearGradient(
                0, topY,
                0, chartBottom,
                new int[]{Color.parseColor("#FBF7D1"), Color.WHITE},
                null,
                Shader.TileMode.CLAMP));

        // Both gradients run from topY to chartBottom and fade to white; the second is used for
        // the highlighted area under the marker's weather run.
        curveFillPaint2.setShader(new LinearGradient(
                0, topY,
                0, chartBottom,
                new int[]{Color.parseColor("#FFD6B9"), Color.WHITE},
                null,
                Shader.TileMode.CLAMP));
    }

    public final Path tempPath = new Path();

    //最后一个描点下标
    public final int getEndIndex(float scrollOffset) {
        // If the last point lies more than one column past the visible right edge, drawing stops
        // one index after the last visible column. Otherwise it runs to the final hour. onDraw
        // caps the result at hours.size() - 1.
        int lastIndex = hours.size() - 1;
        float lastX = getXByIndex(lastIndex);
        float preDrawXWidth =1.0f* columnWidth ;
        EventLogger.log(lastX - viewWidth + scrollOffset + "  preDrawXWidth  " + preDrawXWidth + "  xAxisWidth  " + xAxisWidth);
        if ((lastX - viewWidth + scrollOffset) > preDrawXWidth) {
            return getLastVisibleIndex() + 1;
        } else {
            return hours.size() - 1;
        }
    }

    private int getLastVisibleIndex() {
        // Whole columns between the first point and the visible right edge, truncated. The start
        // index of onDraw's loop comes from its own formula, not from this method.
        int lastVisibleIndex = (int) ((viewWidth - scrollOffset - getXByIndex(0)) / columnWidth);
        EventLogger.log(lastVisibleIndex);
        return lastVisibleIndex;
    }

    private int getFirstVisibleIndex() {
        // Whole columns from the first point to the left edge of the plot (just right of the axis
        // strip), plus one, truncated.
        int firstVisibleIndex = (int) (((-scrollOffset - getXByIndex(0)) + xAxisWidth)/ columnWidth+1.0f);
        EventLogger.log("getFirstVisibleIndex  "+firstVisibleIndex);
        return firstVisibleIndex;
    }
    public final float getXByIndex(int index) {
        // Gives the x of a point in content coordinates, before the scroll translation. For
        // example, index 2 sits about 35 + 3.3 + 90 + 15 = 143.3dp from the content's left edge.
        return xAxisWidth + pointRadius + index * columnWidth + edgeGapLeft;
    }

    public final float getYByIndex(int index) {
        // Indices past the end are clamped to the last hour, so onDraw's lookup of i + 1 at the
        // final point gets that point's own Y.
        if (index >= hours.size()) index = hours.size() - 1;
        Integer temperature = hours.get(index).getTEMPERATURE();
        float temperatureHeight = (temperature == null ? temperatureRange / 2f : temperature - minTemperature);
        // Higher temperatures map to smaller y. With min 18 and range 7, 25℃ gives topY and 18℃
        // gives topY + chartHeight; a null temperature or a zero range gives the middle.
        return chartHeight - (temperatureRange == 0 ? 0.5f : temperatureHeight / temperatureRange) * chartHeight + topY;
    }

    public final void drawHorizontalLine(Canvas canvas, float left, float right) {
        // This is the same y used for the divider in the axis strip, just above the time labels.
        // The shared windLinePath is rewound after each draw so pieces don't accumulate.
        float y = viewHeight - bottomGap - axisTextHeight - lineGap - windLinePaint.getStrokeWidth() / 2;
        windLinePath.moveTo(left, y);
        windLinePath.lineTo(right, y);
        canvas.drawPath(windLinePath, windLinePaint);
        // 重置Path
        windLinePath.rewind();
    }


    @Override
    public final void onDraw(Canvas canvas) {
        // Each frame draws the visible hours and reads back the per-segment caches it fills along
        // the way, so the loop must run before the fill, stroke and marker steps.
        super.onDraw(canvas);
        if (hours.size() <= 0){
            return;
        }


        // The measured width is the content width, so drawing is clipped to the visible width, and
        // the canvas is shifted so later code can use content coordinates.
        canvas.clipRect(0, 0, viewWidth, getHeight());
        canvas.translate(scrollOffset, 0);
        setMaxMin(hours);


        boolean isFirst = true;
        // Non-negative content x of the visible left edge; the axis strip and the marker are
        // positioned from it.
        float xOffset = -scrollOffset; // 可视区域左边界在画布上的横坐标
        int startIndex = 0;

        // Drawing starts one column before the first visible point, so the curve enters from the
        // left edge. With a first point at x 100, columns 100 wide and xOffset 500, it starts at
        // (400 / 100) - 1 = 3. It is only moved from 0 when xOffset exceeds the first point by a
        // column, so it is never negative.
        float temp = getXByIndex(0) + columnWidth * 1;
        if (xOffset > temp) {
            startIndex = (int) ((xOffset - getXByIndex(0)) / columnWidth) - 1;
        }

        int endIndex = getEndIndex(scrollOffset) > hours.size() - 1 ? hours.size() - 1 : getEndIndex(scrollOffset);

        // prevLast and last are the two points before the current one; the control points use them
        // together with the next point.
        float currentX = 0, currentY = 0, lastX = 0, lastY = 0, prevLastX = 0, prevLastY = 0;
        int lastPos = startIndex;

        for (int i = startIndex; i <= endIndex; i++) {
            currentX = getXByIndex(i);
            currentY = getYByIndex(i);
            float nextX = getXByIndex(i + 1);;
            float nextY = getYByIndex(i + 1);

            // On the first visible point the fill path starts at the baseline and rises to the
            // curve. last and prevLast are set to this point, and no segment is added until the
            // next index.
            if (isFirst) {
                curvePath.moveTo(currentX, chartBottom);
                curvePath.lineTo(currentX, currentY);
                lastX = currentX;
                lastY = currentY;
                prevLastX = currentX;
                prevLastY = currentY;
                isFirst = false;
                lastPos = i;
            }


            //曲线计算
            float controlOffset = 0.2f;
            // Each control point follows the neighbours' direction scaled by 0.2. With prevLast y
            // 100, last y 120, current y 140 and next y 130, the first control y is 120 + 0.2 × 40
            // = 128 and the second is 140 − 0.2 × 10 = 138.
            float pointDeltaX0 = currentX - prevLastX;
            float pointDeltaY0 = currentY - prevLastY;
            float pointDeltaX1 = nextX - lastX;
            float pointDeltaY1 = nextY - lastY;

            float offsetCurrentX = lastX + controlOffset *
                    pointDeltaX0;
            float offsetCurrentY = lastY + controlOffset *
                    pointDeltaY0;

            float offsetNextX = currentX - controlOffset *
                    pointDeltaX1;
            float offsetNextY = currentY - controlOffset *
                    pointDeltaY1;


            // A segment exists from the previous point to this one, and its caches are keyed by
            // its start index i − 1. An existing entry is kept, so the caches only grow until
            // setData clears them.
            if (i > lastPos) {
                if (curveCache.size() < endIndex) {
                    ArrayList<Float> floats = new ArrayList<>();
                    floats.add(lastY);
                    floats.add(lastY + pointDeltaY0 * controlOffset);
                    floats.add(currentY - pointDeltaY1 * controlOffset);
                    floats.add(currentY);
                    curveCache.put(i - 1, floats);
                }
                if (fillCache.get(i - 1) == null) {
                    Path path = new Path();
                    path.moveTo(lastX, lastY);
                    path.cubicTo(offsetCurrentX, offsetCurrentY, offsetNextX, offsetNextY, currentX, currentY);

                    fillCache.put(i - 1, path);
                }

                // Same curve shifted down by half the stroke width, then closed straight down to
                // chartBottom and back, forming the area under this one segment.
                if (strokeCache.get(i - 1) == null) {
                    Path path = new Path();

                    float strokeOffset = curvePaint.getStrokeWidth() / 2;
                    path.moveTo(lastX + strokeOffset, lastY + strokeOffset);
                    path.cubicTo(offsetCurrentX, offsetCurrentY + strokeOffset, offsetNextX, offsetNextY + strokeOffset, currentX, currentY + strokeOffset);
                    path.lineTo(currentX, chartBottom);
                    path.lineTo(lastX, chartBottom);
                    path.lineTo(lastX, lastY);
                    strokeCache.put(i - 1, path);

                }
                curvePath.cubicTo(offsetCurrentX, offsetCurrentY, offsetNextX, offsetNextY, currentX, currentY);
                // The wind divider is drawn piece by piece: the first segment's piece starts at
                // the axis strip, and at the final hour the piece runs on to contentWidth −
                // edgeGapLeft.
                if (i == lastPos + 1) {
                    drawHorizontalLine(canvas, xAxisWidth, currentX);
                } else if (i == hours.size() - 1) {
                    drawHorizontalLine(canvas, lastX, contentWidth - edgeGapLeft);
                } else{
                    drawHorizontalLine(canvas, lastX, currentX);
                }
            }


            // After the last drawn point the fill path drops to the baseline and returns to the
            // first drawn x, closing the area under the visible curve.
            if (i == endIndex) {
                curvePath.lineTo(currentX, chartBottom);
                curvePath.lineTo(getXByIndex(startIndex), chartBottom);
            }


            // 绘制风力图标
            HourWeatherBean hourBean = hours.get(i);
            // The direction index selects the icon; the level is drawn as text, and a level whose
            // text contains "999" is shown as "-".
            float windSpeed = hourBean.getWINDSPEED();
            int windLevel = UserHolder.getWindLevel(windSpeed);
            int windDirection = UserHolder.getWindIconIndex(hourBean.getWINDDIR(), windSpeed);
            currentWindIcon = windIcons.get(windDirection);
            if (currentWindIcon != null) {
                float y = viewHeight - bottomGap - axisTextHeight - windLinePaint.getStrokeWidth() - textGap - lineGap;
                //风力等级 文字距离下侧描点底部距离
                String windLevelText = String.valueOf(windLevel);
                float windLevelTextWidth = windTextPaint.measureText(windLevelText);

                windLevelText = String.valueOf(windLevel);
                if (windLevelText.contains("999")) {
                    windLevelText = "-";
                }
                canvas.drawText(windLevelText + "级", currentX - windLevelTextWidth / 2, y, windTextPaint);
                int top = (int) (y - currentWindIcon.getHeight() + 0.5);
                int bottom = top + dpToPx(1);
                // The icon sits just left of the level text. Its rect starts 1dp below the point y
                // − bitmap height and is windIconSize square.
                int left = (int) (currentX - windIconSize - windLevelTextWidth / 2 + 0.5);
                int right = left + windIconSize;
                Rect destRect = new Rect(left, bottom, right, bottom + windIconSize);
                canvas.drawBitmap(currentWindIcon, null, destRect, null);
            }

            //绘制时间
            String time = hours.get(i).getPREDICTIONTIME();
            // Midnight shows the day of the month with "日" instead of an hour. Integer.parseInt
            // throws if hourOfDay returns text that isn't a number.
            int hour = Integer.parseInt(AppUtils.hourOfDay(time));
            String timeText;
            if (hour == 0) {
                String date = AppUtils.dayOfMonth(time);
                String day = date + "日";
                timeText = day;
            } else {
                timeText = hour + "时";
            }
            float timeTextWidth = timeTextPaint.measureText(timeText);
            canvas.drawText(timeText, currentX - (timeTextWidth / 2), viewHeight - bottomGap - timeTextPaint.getFontMetrics().descent, timeTextPaint);

            // 记录前两个描点, 用于下一段曲线的控制点
            prevLastX = lastX;
            prevLastY = lastY;
            lastX = currentX;
            lastY = currentY;
        }
        canvas.drawPath(curvePath, curveFillPaint);
        curvePath.rewind();

        // The marker moves across the plot width in proportion to scroll progress. For example,
        // with 880px of plot, xOffset 500 and 1000px of scroll range, it sits 440px in, giving
        // finalXOffset 940.
        float canvasTranslateX = (viewWidth - edgeGapLeft - edgeGapRight - xAxisWidth) * (xOffset / (contentWidth - viewWidth));
        float finalXOffset = xOffset + canvasTranslateX;
        int segmentIndex = (int) (finalXOffset / columnWidth);
        //描边 填充路径截取
        List<Integer> ints = segments.get(segmentIndex < 0 ? 0 : segmentIndex >= segments.size() ? segments.size() - 1 : segmentIndex);
        int startIndex1 = ints.get(0);
        int endIndex1 = ints.get(1);
        EventLogger.log("startIndex: " + startIndex1 + "endIndex: " + endIndex1);

        // Both loops below draw from the caches built above: the area under every segment of the
        // marker's run gets the second gradient, and every cached curve piece is stroked with
        // curvePaint.
        endIndex1 = endIndex1 > (strokeCache.size()) ? strokeCache.size() : endIndex1; // 不超过已缓存的路径数

        for (int m = startIndex1; m < endIndex1; m++) {
            canvas.drawPath(strokeCache.get(m), curveFillPaint2);
        }

        int tempEndIndex = 0;
        for (int m = 0; m < fillCache.size(); m++) {
            canvas.drawPath(fillCache.get(m), curvePaint);
        }

        // In this loop windspeed holds a weather code. Each run of equal codes between startIndex
        // and endIndex gets one icon, and tempEndIndex skips the loop past the run just drawn.
        for (int m = startIndex; m <= endIndex; m++) {
            if (m < tempEndIndex) continue;
            int windspeed = hours.get(m).getWEATHERCODE();
            int nextIndex = m + 1;
            while (nextIndex <= endIndex) {
                if (windspeed != hours.get(nextIndex).getWEATHERCODE() || nextIndex == endIndex) {
                    // A run that starts left of the first visible column has its span measured
                    // from the plot's left edge. This keeps its icon in view while the run scrolls
                    // off; the span is capped at the plot width and keeps its right edge if it
                    // must widen.
                    if (m < getFirstVisibleIndex()) {
                        float size = (nextIndex - getFirstVisibleIndex()) * columnWidth;
                        float mo = (-scrollOffset - getXByIndex(0) + xAxisWidth) ;
                        size += (columnWidth - mo % columnWidth);
                        float fullwidth = viewWidth - xAxisWidth;
                        size = size > fullwidth ? fullwidth : size;
                        float left= xAxisWidth + xOffset;
                        drawWindIcon(canvas, left, left + size, windspeed, true);
                    } else if (nextIndex > getLastVisibleIndex()) {
                        float d = (-scrollOffset + viewWidth - getXByIndex(0)) % columnWidth;
                        float size = (getLastVisibleIndex() - tempEndIndex) * columnWidth + d;
                        float fullwidth = viewWidth - xAxisWidth;
                        size = size > fullwidth ? fullwidth : size;
                        float right = xOffset + viewWidth;
                        drawWindIcon(canvas, right - size, right, windspeed, false);
                    } else {
                        drawWindIcon(canvas, getXByIndex(m), getXByIndex(nextIndex), windspeed, false);
                    }

                    tempEndIndex = nextIndex;
                    break;
                }
                nextIndex++;
            }
        }

        // The fraction of the way through the marker's column is used as the Bezier parameter.
        // finalXOffset 940 with 100px columns gives segment 9 and t = 0.4; past the cached
        // segments, the marker sits at the end of the last one.
        float tempPointX = finalXOffset % columnWidth;

        float pointX = getXByIndex(0) + (xOffset + canvasTranslateX);
        float progressY=1.0f*tempPointX/ columnWidth;
        if (segmentIndex > curveCache.size() - 1) {
            segmentIndex = curveCache.size() - 1;
            progressY = 1;
        }

        ArrayList<Float> floats1 = curveCache.get(segmentIndex);
        float pointY = 0;
        if (floats1 != null) {
            // Cubic Bezier on the Y values only: (1−t)³P0 + 3t(1−t)²P1 + 3t²(1−t)P2 + t³P3. At t =
            // 0.5 the weights are 0.125, 0.375, 0.375 and 0.125. With no cached segment, y stays
            // 0.
            pointY = floats1.get(0) * (1 - progressY) * (1 - progressY) * (1 - progressY)
                    + 3 * floats1.get(1) * progressY * (1 - progressY) * (1 - progressY)
                    + 3 * floats1.get(2) * progressY * progressY * (1 - progressY)
                    + floats1.get(3) * progressY * progressY * progressY;
        }


        // An orange disc with a smaller white disc on top forms a ring; the inner radius is two
        // thirds of the outer.
        pointPaint.setColor(pointColor);
        canvas.drawCircle(pointX, pointY, pointRadius, pointPaint);

        pointPaint.setColor(Color.WHITE);
        canvas.drawCircle(pointX, pointY, pointRadius * 2f / 3, pointPaint);

        // The tag text comes from the hour whose column contains the marker.
        int pointIndex = (int) ((xOffset + canvasTranslateX) / columnWidth);
        EventLogger.log(2, "drawPo ", pointIndex);
        HourWeatherBean weatherBean = hours.get(pointIndex);
        /************************tag绘制************************/
        NinePatch tagDrawable;
        // The tag opens to the right while it fits inside the view. Otherwise it is shifted left
        // by its own width and uses the mirrored background.
        if (canvasTranslateX + xAxisWidth + edgeGapLeft + tagWidth < viewWidth) {
            tagDrawable = positiveTagPatch;
        } else {
            pointX = pointX - tagWidth;
            tagDrawable = negativeTagPatch;
        }

        float bottom = pointY - pointRadius - pointGap;
        float top = bottom - tagHeight;

        tagDrawable.draw(canvas, new RectF(pointX, top, tagWidth + pointX, bottom));
        String text = weatherBean.getHOUR() + "时" + " " + weatherBean.getWEATHERDESC()+" "+ (weatherBean.getTEMPERATURE() == null ?"":weatherBean.getTEMPERATURE()+"℃");

        // The baseline is placed so the text is centred vertically within the tag's height.
        canvas.drawText(text, pointX + tagWidth / 2, bottom - (tagHeight - tagTextHeight) / 2 - tagTextPaint.descent(), tagTextPaint);



        /************************盖住左侧Y轴区域的数据*************************/
        canvas.drawRect(xOffset, tagGap, xOffset + xAxisWidth, viewHeight - bottomGap, backgroundPaint);

        // The divider inside the axis strip starts 5dp in and continues the wind line up to the
        // plot, and "风力" is right-aligned above it.
        float y = viewHeight - bottomGap - axisTextHeight - lineGap - windLinePaint.getStrokeWidth() / 2;
        windLinePath.moveTo(xOffset + dpToPx(5), y);
        windLinePath.lineTo(xOffset + xAxisWidth, y);
        canvas.drawPath(windLinePath, windLinePaint);
        // 重置Path
        windLinePath.rewind();
        canvas.drawText("风力", xOffset + xAxisWidth, y - windLinePaint.getStrokeWidth() / 2 - textGap, axisTextPaint);

        // Labels are right-aligned at the strip's edge. The max label is computed as an integer
        // sum before "℃" is appended, so min 18 and range 7 print "25℃" at the top and "18℃" one
        // chartHeight lower.
        float temperatureHeight = topY - backgroundPaint.getFontMetrics().ascent / 2;
        canvas.drawText(minTemperature + temperatureRange + "℃", xOffset + xAxisWidth, temperatureHeight, axisTextPaint);
        canvas.drawText(minTemperature + "℃", xOffset + xAxisWidth, temperatureHeight + chartHeight, axisTextPaint);


    }


    //绘制天气现象图标
    public final void drawWindIcon(Canvas canvas, float left, float right, int windspeed, boolean isAtLeft) {
        // Draws the weather icon for a code. A span narrower than the icon plus 2 units is widened
        // on one side: it keeps its right edge when isAtLeft and its left edge otherwise. The icon
        // is then centred in the span, above the wind text row.
        currentWeatherIcon = weatherIcons.get(windspeed);
        if (currentWeatherIcon == null) return;
        if ((right - left) < iconSize + gapUnit * 2) {
            if (isAtLeft) {
                left = right - iconSize - 2 * gapUnit;
            } else {
                right = left + iconSize + 2 * gapUnit;
            }
        }
        float y = viewHeight - bottomGap - windLinePaint.getStrokeWidth() - axisTextHeight - textGap - lineGap - windTextHeight;
        int top = (int) (y - iconSize);
        int left1 = (int) ((right - left - iconSize) / 2.0f + left);
        Rect destRect = new Rect(left1, top, left1 + iconSize, top + iconSize);
        canvas.drawBitmap(currentWeatherIcon, null, destRect, null);
    }

    // 工具方法：sp转px
    public final int spToPx(float sp) {
        // Rounds to the nearest pixel using the font scale, so text sizes follow the user's font
        // setting.
        float scaledDensity = getResources().getDisplayMetrics().scaledDensity;
        return (int) (sp * scaledDensity + 0.5f);
    }

    // 工具方法：dp转px
    public final int dpToPx(float dp) {
        // Rounds half away from zero. At density 3, 3.3dp gives 9.9 + 0.5, which truncates to
        // 10px, and −3.3dp gives −10.
        float density = getContext().getResources().getDisplayMetrics().density;
        return (int) (dp * density + (dp >= 0 ? 0.5f : -0.5f));
    }

}
