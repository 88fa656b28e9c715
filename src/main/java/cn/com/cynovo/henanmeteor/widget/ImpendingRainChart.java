/*
 * Draws a short-term rainfall chart: four dashed bands labelled by rain level, a bottom axis with
 * time labels and ticks, and a smoothed line of the values with a filled area beneath it.
 * onSizeChanged must run before onDraw, because it derives unitHeight, gridStep and chartHeight
 * from the view height, and onDraw and valueToY both use them. Each onDraw recomputes point
 * spacing from the current values list and places labels with pointX. It converts each value to a
 * y with valueToY's piecewise band scale, then joins the points with cubic Bezier segments. Where
 * a curve would dip below the axis, it draws a straight segment instead.
 */
package cn.com.cynovo.henanmeteor.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.ArrayList;

public class ImpendingRainChart extends View {

    public final Paint dashedPaint = new Paint();
    public final Paint axisPaint = new Paint();
    public final Paint labelPaint = new Paint();
    public Paint timeLabelPaint = new Paint();
    public final Paint linePaint = new Paint();
    public final Paint fillPaint = new Paint();

    public Canvas canvas;
    public final Path gridPath = new Path();
    public final Path linePath = new Path(); // 数据曲线路径
    public final Path fillPath = new Path(); // 填充区域路径

    public final int gridLineCount = 4; // 横向虚线个数
    public float unitHeight; // 单位高度
    public float gridStep; // 每格高度
    public final float labelHeight;
    public final float timeLabelHeight;
    public float pointSpacing; // 每个数据点的x轴间距px
    public float labelSpacing;
    /**
     * Set in onSizeChanged to four unit heights. It is the y of the axis stroke's top edge and the
     * floor of the fill area, since the axis centre sits at chartHeight plus half of axisWidth.
     */
    public float chartHeight; // 图表高度

    /**
     * dpToPx returns an int, so these sizes are whole pixels. Field initializers run after the
     * super constructor, so getContext is already available here.
     */
    public final float paddingLeft = dpToPx(10); // 左边内边距
    public final float paddingBottom = dpToPx(10); // 底部内边距
    public final float labelGap = dpToPx(5); // 底部坐标轴距离下方时间轴的间距
    public final float axisWidth = dpToPx(0.8f); // 坐标轴宽度
    public final float dashWidth = dpToPx(0.5f); // 虚线宽度
    public final float lineWidth = dpToPx(1f); // 数值曲线宽度
    public final float paddingRight = dpToPx(35); // 右边内边距

    /**
     * Index 0 is drawn in the top band and index 3 in the bottom one, matching valueToY, where
     * higher values climb into higher bands.
     */
    public final String[] rainLevelLabels = new String[]{"暴雨", "大雨", "中雨", "小雨"};
    /**
     * Read on every onDraw. A null entry maps to y 0 at the top of the chart, and negative values
     * are treated as 0.
     */
    public final ArrayList<Float> values = new ArrayList<>();
    public final ArrayList<String> timeLabels = new ArrayList<>(); // 时间轴标签

    public ImpendingRainChart(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        dashedPaint.setColor(Color.parseColor("#68BAE0"));
        // 3dp长的实线，2dp长的空白
        float[] intervals = {dpToPx(3), dpToPx(2)};
        PathEffect effect = new DashPathEffect(intervals, 0f);
        dashedPaint.setPathEffect(effect);
        dashedPaint.setStrokeCap(Paint.Cap.BUTT);
        dashedPaint.setStrokeWidth(dashWidth);
        dashedPaint.setAntiAlias(true);
        dashedPaint.setStyle(Paint.Style.STROKE);
        axisPaint.setColor(Color.parseColor("#999999"));
        axisPaint.setStrokeCap(Paint.Cap.ROUND);
        axisPaint.setStrokeWidth(axisWidth);
        axisPaint.setAntiAlias(true);
        axisPaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(Color.parseColor("#3381FF"));
        linePaint.setStrokeCap(Paint.Cap.BUTT);
        linePaint.setStrokeWidth(lineWidth);
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.STROKE);
        fillPaint.setStrokeCap(Paint.Cap.BUTT);
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        // 左侧label
        float textSizeSp = 13;
        // Converts sp to px by adding 0.5 and truncating: with scaledDensity 3, 13sp gives 39 +
        // 0.5, truncated to 39.
        int textSizePx = (int) (textSizeSp * getResources().getDisplayMetrics().scaledDensity + 0.5f);
        labelPaint.setTextSize(textSizePx);
        labelPaint.setTextAlign(Paint.Align.LEFT);
        labelPaint.setColor(Color.parseColor("#666666"));
        labelPaint.setAntiAlias(true);
        Paint.FontMetrics labelFM = labelPaint.getFontMetrics();
        // Full text height from ascent to descent, used to centre the left labels in their bands.
        labelHeight = labelFM.descent - labelFM.ascent;
        // 底部的时间轴label
        timeLabelPaint = new Paint();
        int textSizePx2 = (int) (14 * getResources().getDisplayMetrics().scaledDensity + 0.5f);
        timeLabelPaint.setTextSize(textSizePx2);
        timeLabelPaint.setColor(Color.parseColor("#666666"));
        timeLabelPaint.setAntiAlias(true);
        Paint.FontMetrics timeLabelFM = timeLabelPaint.getFontMetrics();
        timeLabelHeight = timeLabelFM.descent - timeLabelFM.ascent;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Only the first canvas passed in is kept; later draws use the parameter directly.
        if (this.canvas == null) {
            this.canvas = canvas; // 记录一下绘制的canvas
        }
        // 点与点的x轴间距=(宽-左内边距*2-右内边距)/(数据点个数-1)
        pointSpacing = values.size() > 1 ? (viewWidth - 2 * paddingLeft - paddingRight) / (float) (values.size() - 1) : 0;

        // 画底部坐标轴
        float baseX = paddingLeft; // 坐标轴开始绘制的x轴位置
        // 坐标轴y坐标=视图底部-底部label文字高度-底部内边距-label上方的间距-数轴的线宽的一半(要不然绘制出来线段会超出下方)
        float baseY = viewHeight - timeLabelHeight - paddingBottom - labelGap - 1f * axisWidth / 2;
        // 绘制x轴时，左右各留出paddingLeft
        canvas.drawLine(baseX, baseY, viewWidth - baseX, baseY, axisPaint);

        float dashWidthHalf = dashWidth / 2f;
        for (int i = 0; i < gridLineCount; i++) {
            // 网格虚线
            float dashY = dashWidthHalf + i * gridStep;
            gridPath.moveTo(baseX, dashY);
            gridPath.lineTo(viewWidth - baseX, dashY);
            canvas.drawPath(gridPath, dashedPaint);
            // rewind clears the path for the next line; without it every earlier line would be
            // stroked again.
            gridPath.rewind();
            // 第一格label的baseline=虚线半宽+每格的高度的一半+label高度的一半+y轴偏移
            float itemBaseY = dashWidthHalf + 0.5f * gridStep + 0.5f * labelHeight;
            // y轴偏移=-descent
            itemBaseY -= labelPaint.descent();
            // 绘制左侧label，每个相隔gridStep
            canvas.drawText(rainLevelLabels[i], baseX, itemBaseY + i * gridStep, labelPaint);
        }

        // 绘制底部时间轴label
        for (int i = 0; i < timeLabels.size(); i++) {
            // 每个label的间距 = (视图宽-右内边距-左内边距*2)/(时间label数-1)
            if (i == 0) {
                // Computed once per draw, on the first label. With one label this divides by zero
                // and gives infinity in float, but only the first-label branch runs then, so the
                // value is never used.
                labelSpacing = (viewWidth - paddingRight - 2 * paddingLeft) / (float) (timeLabels.size() - 1);
            }
            // 时间文字baseline起点 = 视图底部-底部内边距-descent
            float timeBaseY = viewHeight - paddingBottom - timeLabelPaint.getFontMetrics().descent;
            // Middle labels sit at pointX(0) + i * labelSpacing, and the last sits at viewWidth -
            // paddingLeft, the same x as the last data point. For example, 4 labels in the 1080 px
            // case land at 135, 440, 745 and 1050.
            float timeBaseX;
            // 第一个label在第一个数据点的x位置绘制
            if (i == 0) {
                timeBaseX = pointX(0);
                timeLabelPaint.setTextAlign(Paint.Align.LEFT);// label文字左对齐，不要超出坐标轴
            } else if (i == timeLabels.size() - 1) {
                // 最后一个在坐标轴右端绘制，文字右对齐
                timeBaseX = viewWidth - paddingLeft;
                timeLabelPaint.setTextAlign(Paint.Align.RIGHT);
            } else {
                // 从第一个数据点的x位置按label间距偏移绘制
                timeBaseX = pointX(0) + i * labelSpacing;
                // label文字中间对齐，因为label的x轴位置是按文字的center放置的
                timeLabelPaint.setTextAlign(Paint.Align.CENTER);
                // Equals baseY + axisWidth / 2, so each 2 dp tick hangs from the lower edge of the
                // axis stroke. Only middle labels get a tick.
                float movableLineStartY = viewHeight - paddingBottom - timeLabelHeight - labelGap;
                float movableLineX = timeBaseX;
                canvas.drawLine(movableLineX, movableLineStartY, movableLineX,
                        movableLineStartY + dpToPx(2), axisPaint);
            }
            canvas.drawText(timeLabels.get(i), timeBaseX, timeBaseY, timeLabelPaint);
        }

        // 绘制数据曲线
        if (values.size() > 0) {
            // Both paths are rebuilt from scratch on each draw.
            linePath.reset();
            fillPath.reset();
            float sx = 0, sy = 0;
            float lx = 0, ly = 0;
            float cx = 0, cy = 0;
            // cx, cy hold the previous point and ppx, ppy the point before it. On the first pass
            // both are set to the first point.
            float ppx = 0, ppy = 0; // 上一个点之前的点
            // 通过贝塞尔曲线将所有点平滑连接起来
            for (int i = 0; i < values.size(); i++) {
                sx = pointX(i);
                sy = valueToY(i);
                // On the last point, pointX(i + 1) lies one spacing past the end, while valueToY
                // clamps to the last value, so ly equals sy.
                lx = pointX(i + 1);
                ly = valueToY(i + 1);
                if (i == 0) {
                    ppx = sx;
                    cx = sx;
                    ppy = sy;
                    cy = sy;
                }
                // Control points are scaled by 0.2. The first leaves the previous point along
                // (current - point before previous), and the second approaches the current point
                // along (next - previous). Example: with y values of 300 for the point before
                // previous, 200 for previous, 100 for current and 100 for next, the left control y
                // is 200 + (100 - 300) * 0.2 = 160 and the right control y is 100 - (100 - 200) *
                // 0.2 = 120.
                float leftControllerX = cx + (sx - ppx) * 0.2f;
                float leftControllerY = cy + (sy - ppy) * 0.2f;
                float rightControllerX = sx - (lx - cx) * 0.2f;
                float rightControllerY = sy - (ly - cy) * 0.2f;
                // 计算曲线上是否有超出底部的点
                // 用于根据结果来选择是画曲线还是画直线
                boolean tooHigh = false;
                if (i > 0) {
                    float maxY = 0;
                    // 采样曲线上的点
                    for (float k = 1; k < 10; k += 1) {
                        // 贝塞尔曲线
                        float kNormalized = k / 10;
                        // Cubic Bezier y at t = k / 10, with cy as start, the two control y
                        // values, and sy as end, sampled at t from 0.1 to 0.9.
                        float y = sy * kNormalized * kNormalized * kNormalized
                                + (3 * rightControllerY * kNormalized * kNormalized * (1 - kNormalized)
                                + (3 * leftControllerY * kNormalized * (1 - kNormalized) * (1 - kNormalized)
                                + cy * (1 - kNormalized) * (1 - kNormalized) * (1 - kNormalized)));
                        // 记录采样点中最大的y坐标
                        if (y > maxY) {
                            maxY = y;
                        }
                    }
                    // A larger y is lower on screen, so a sampled y beyond chartHeight means the
                    // curve would pass below the axis; that segment is then drawn straight.
                    tooHigh = maxY < 0 || maxY > chartHeight;
                    if (!tooHigh) {
                        linePath.cubicTo(leftControllerX, leftControllerY, rightControllerX, rightControllerY, sx, sy);
                        // 填充区域使用另一条path，比linePath上移一个线宽
                        fillPath.cubicTo(leftControllerX, leftControllerY - lineWidth,
                                rightControllerX, rightControllerY - lineWidth,
                                sx, sy - lineWidth);
                    } else {
                        // 超出就直接画线
                        linePath.lineTo(sx, sy);
                        fillPath.lineTo(sx, sy);
                    }
                } else {
                    linePath.moveTo(sx, sy);
                    fillPath.moveTo(sx, sy);
                }
                // Shifts the history so the next segment sees this point as previous and the old
                // previous as the point before it.
                ppx = cx;
                ppy = cy;
                cx = sx;
                cy = sy;
            }

            // 填充曲线下方的区域
            fillPath.lineTo(pointX(values.size() - 1), chartHeight + 0f);
            fillPath.lineTo(pointX(0), chartHeight + 0f);
            fillPath.lineTo(pointX(0), valueToY(0));
            fillPath.close();
            // The fill is drawn before the line so the stroke stays on top.
            canvas.drawPath(fillPath, fillPaint);
            canvas.drawPath(linePath, linePaint);
        }
    }

    public int viewWidth;
    public int viewHeight;

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        // 单位高度 = (视图高度 - 底部label的高度 - 坐标轴下方内边距 - 坐标轴下方和label的间距 - 坐标轴宽度) / gridLineCount
        unitHeight = (float) (h - timeLabelHeight - paddingBottom - labelGap - axisWidth) / gridLineCount;
        // 每格高度等于单位高度
        gridStep = unitHeight;
        chartHeight = gridLineCount * unitHeight;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public final float pointX(int i) {
        // Offsets by paddingLeft + paddingRight, so the first point sits right of where the level
        // labels start at paddingLeft. An index past the last point is not clamped.
        return i * pointSpacing + paddingLeft + paddingRight;
    }

    /**
     * Maps a value onto four bands of unitHeight each, from the bottom: 0 to 4.9, 4.9 to 14.9,
     * 14.9 to 24.9 and 24.9 to 50. The index is clamped to the last value; an empty list would
     * throw, which onDraw avoids by checking size. Example: unitHeight 125.75, chartHeight 503 and
     * value 10 give 503 - 125.75 - 0.51 * 125.75 ≈ 313.1.
     */
    public final float valueToY(int i) {
        i = Math.min(i, values.size() - 1);
        Float value = values.get(i);
        if (value == null) {
            return 0;
        }
        if (value < 0) {
            value = 0f;
        }
        if (value <= 4.9f) {
            return chartHeight - value / 4.9f * unitHeight;
        }
        if (value <= 14.9f) {
            return chartHeight - unitHeight - (value - 4.9f) / 10f * unitHeight;
        }
        if (value <= 24.9f) {
            return chartHeight - 2 * unitHeight - (value - 14.9f) / 10f * unitHeight;
        }
        if (value < 50f) {
            // The top band is measured from gridStep + lineWidth, so 24.9 maps to gridStep +
            // lineWidth and values near 50 approach lineWidth.
            return gridStep + lineWidth - (value - 24.9f) / 25.1f * gridStep;
        }
        // Values of 50 or more are pinned 2 dp plus lineWidth below the top.
        return dpToPx(2) + lineWidth;
    }


    public final int dpToPx(float dp) {
        // Rounds half away from zero: density 3 and 0.8 dp give 2.4 + 0.5 = 2.9, truncated to 2.
        return (int) ((dp >= 0 ? 0.5F : -0.5F) + getContext().getResources().getDisplayMetrics().density * dp);
    }
}
