package cn.com.cynovo.common_base.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.annotation.Nullable;

import cn.com.cynovo.common_base.bean.WeekWeatherBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Horizontally scrolling chart with one column per day. The top has week, date, description and
 * icon, the middle the high and low curves, the bottom the later icon, description and wind. The
 * parent must be a HorizontalScrollView.
 */
public class TenDayPredictChart extends View {
    /**
     * Stays 10 until setData; it sets the measured width.
     */
    public int dayCount = 10;
    // Paint for temperature text
    public final Paint tempPaint;
    public final Paint circlePaint;
    public final Paint linePaint; // Common paint for high and low temperature lines
    public final Paint gridPaint; // Paint for vertical grid lines
    public final Paint weekPaint; // Paint for day of week text
    public final Paint datePaint; // Paint for date text
    public final TextPaint descPaint; // Paint for weather description text, using TextPaint for wrapping
    public final Paint windPaint; // Paint for wind direction and wind speed text
    public final Paint sizePaint;
    public final float weekGap; // Gap between week text and date text
    public final float tempGap;
    public final float dateGap;
    public final float descGap; // Gap between description text and weather icon
    public final float windGap;
    public final float textGapTop; // Gap from top of view to week text
    public final float bottomPadding; // Padding below the bottom section
    public final float iconGap;
    public final float descOffset;
    public final float windSpeedGap;
    public final float circleRadius;
    public final Path curvePath = new Path();
    public int currentColor; // Current color for drawing lines and texts
    public float chartWidth; // Total width of the chart view
    public float columnWidth; // Width of each column for prediction data
    public float columnStep;
    public List<WeekWeatherBean> dayList = new ArrayList<>();
    public int minTemperature; // Minimum temperature in the data set
    public int temperatureRange; // Range of temperatures in the data set
    /**
     * Shifts the low curve 10dp down, so equal high and low values do not share a y.
     */
    public final float lowOffset = dpToPx(10);
    public float plotTop; // Top boundary for drawing temperature curves
    public float plotHeight; // Height allocated for drawing temperature curves
    public Bitmap dayIconBitmap;
    public Bitmap laterIconBitmap;
    public float laterIconTop; // Top position for later weather icons & descriptions
    public float chartHeight; // Total height of the chart view

    public final float iconSize; // Size of weather icons

    // Calculated heights for different text and element sections
    public final  float textLineHeight; // Approximate height for one line of temperature text + padding
    public final  float weekHeight;
    public final  float dateHeight;
    public final  float descHeight;
    public final  float windHeight;
    public final  float topSectionHeight; // Height occupied by day, date, description and icon
    public final  float bottomSectionHeight; // Height occupied by later icon, later description, and stacked wind info

    public TenDayPredictChart(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        float lineWidthDp = 1.5f;
        float circleRadiusDp = 3.5f;
        float tempTextSizeSp = 14;
        float descTextSizeSp = 13;
        float weekTextSizeSp = 14;
        float dateTextSizeSp = 12;
        float windTextSizeSp = 12;

        float textGapTopDp = 16;
        float bottomPaddingDp = 16;

        descOffset = dpToPx(2);
        weekGap = dpToPx(8);
        dateGap = dpToPx(10);
        descGap = dpToPx(12);
        tempGap = dpToPx(6);
        windGap = dpToPx(6);
        windSpeedGap = dpToPx(5);
        iconGap = dpToPx(10);
        circleRadius = dpToPx(circleRadiusDp);

        iconSize = dpToPx(25); // Fixed icon size

        textGapTop = dpToPx(textGapTopDp);
        bottomPadding = dpToPx(bottomPaddingDp);

        tempPaint = new Paint();
        tempPaint.setTextSize(spToPx(tempTextSizeSp));
        tempPaint.setTextAlign(Paint.Align.CENTER);
        tempPaint.setAntiAlias(true);

        tempPaint.measureText("66"); // Result is not used

        textLineHeight = spToPx(tempTextSizeSp) + dpToPx(10); // Approximate height for one line of temperature text + padding

        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setStyle(Paint.Style.FILL);

        linePaint = new Paint();
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(dpToPx(lineWidthDp));
        linePaint.setAntiAlias(true);
        linePaint.setStrokeCap(Paint.Cap.BUTT);

        gridPaint = new Paint();
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStrokeWidth(dpToPx(0.7f));
        gridPaint.setColor(Color.parseColor("#eeeeee"));
        gridPaint.setAntiAlias(true);
        gridPaint.setStrokeCap(Paint.Cap.BUTT);

        weekPaint = new Paint();
        weekPaint.setTextSize(spToPx(weekTextSizeSp));
        weekPaint.setTextAlign(Paint.Align.CENTER);
        weekPaint.setColor(Color.parseColor("#656565"));
        weekPaint.setAntiAlias(true);
        Paint.FontMetrics weekFm = weekPaint.getFontMetrics();
        weekHeight = weekFm.bottom - weekFm.top;

        datePaint = new Paint();
        datePaint.setTextSize(spToPx(dateTextSizeSp));
        datePaint.setTextAlign(Paint.Align.CENTER);
        datePaint.setColor(Color.parseColor("#656565"));
        datePaint.setAntiAlias(true);
        Paint.FontMetrics dateFm = datePaint.getFontMetrics();
        dateHeight = dateFm.bottom - dateFm.top;

        descPaint = new TextPaint();
        descPaint.setTextSize(spToPx(descTextSizeSp));
        descPaint.setTextAlign(Paint.Align.CENTER);
        descPaint.setColor(Color.parseColor("#323232"));
        descPaint.setAntiAlias(true);
        Paint.FontMetrics descFm = descPaint.getFontMetrics();
        descHeight = descFm.bottom - descFm.top;

        windPaint = new Paint();
        windPaint.setTextSize(spToPx(windTextSizeSp));
        windPaint.setTextAlign(Paint.Align.CENTER);
        windPaint.setColor(Color.parseColor("#656565"));
        windPaint.setAntiAlias(true);
        Paint.FontMetrics windFm = windPaint.getFontMetrics();
        windHeight = windFm.bottom - windFm.top;

        sizePaint = new Paint();
        sizePaint.setTextSize(spToPx(weekTextSizeSp));
        sizePaint.setTextAlign(Paint.Align.CENTER);
        sizePaint.setAntiAlias(true);
        sizePaint.setColor(Color.parseColor("#656565"));

        // Top section: week + gap + date + gap + desc + gap + icon
        topSectionHeight = weekHeight + weekGap + dateHeight + dateGap + descHeight + descGap + iconSize;
        // Bottom section: icon + gap + desc + gap + two-line stacked wind info
        bottomSectionHeight = iconSize + descGap + descHeight + windGap + windHeight + windSpeedGap + windHeight;
    }

    /**
     * Finds the smallest low and the largest high; null entries are skipped. Lows 12..18 and highs
     * 20..27 give min 12 and range 15. At least one non-null of each is needed, because unboxing a
     * null Integer throws.
     */
    private void setMaxMin(List<WeekWeatherBean> dataList) {
        Integer currentMaxLow = null;
        Integer currentMaxHigh = null;
        for (int i = 0; i < dataList.size(); i++) {
            WeekWeatherBean weekWeatherBean = dataList.get(i);
            if (weekWeatherBean.getTEMPERATURE_LOW() != null) {
                if (currentMaxLow == null || weekWeatherBean.getTEMPERATURE_LOW() < currentMaxLow) {
                    currentMaxLow = weekWeatherBean.getTEMPERATURE_LOW();
                }
            }
            if (weekWeatherBean.getTEMPERATURE_HIGH() != null) {
                if (currentMaxHigh == null || weekWeatherBean.getTEMPERATURE_HIGH() > currentMaxHigh)
                    currentMaxHigh = weekWeatherBean.getTEMPERATURE_HIGH();
            }
        }

        minTemperature = currentMaxLow;
        int maxTemperature = currentMaxHigh;
        temperatureRange = maxTemperature - minTemperature;
    }

    /**
     * Rounds half away from zero. At density 3, 2.5dp gives 7.5 and becomes 8, and -2.5dp becomes
     * -8.
     */
    public final int dpToPx(float value) {
        return (int) (value * getContext().getResources().getDisplayMetrics().density + (value >= 0 ? 0.5f : -0.5f)); // Add 0.5f for rounding
    }

    /**
     * 绘制每天的温度曲线、温度文字、星期、日期、天气图标和天气描述等
     * Draws the temperature curve, temperature text, week, date, weather icon and description for each day.
     *
     * @param canvas The canvas to draw on.
     * @param isHigh true for the high temperature (upper) part, false for the low temperature (lower) part.
     */
    public final void drawDayColumns(Canvas canvas, boolean isHigh) {
        // Variables to store parameters from the previous point for calculating Bezier curve control points
        float lastPointX = 0;
        float lastPointY = 0;
        float prevPointX = 0;
        float prevPointY = 0;

        for (int i = 0; i < dayList.size(); i++) {
            // Calculate current column center X
            float currentCenterX = i * columnStep + columnWidth / 2f;
            // Get temperature Y for current point
            float currentCenterY = getTemperatureY(i, isHigh);

            // Calculate next point X (for Bezier curve control points)
            float nextCenterX = (i + 1) * columnStep + columnWidth / 2f;
            // Get temperature Y for next point (for Bezier curve control points)
            float nextCenterY = getTemperatureY(i + 1, isHigh);

            // Record first point
            if (i == 0) {
                lastPointX = currentCenterX;
                lastPointY = currentCenterY;
                prevPointX = currentCenterX;
                prevPointY = currentCenterY;
            }

            // Calculate X offset for first control point
            float controlPoint1OffsetX = (currentCenterX - lastPointX) * 0.2F;
            // Calculate Y offset for first control point
            float controlPoint1OffsetY = (currentCenterY - lastPointY) * 0.2F;
            // Calculate X offset for second control point
            float controlPoint2OffsetX = (nextCenterX - prevPointX) * 0.2F;
            // Calculate Y offset for second control point
            float controlPoint2OffsetY = (nextCenterY - prevPointY) * 0.2F;

            // Start drawing curve from second point
            if (i > 0) {
                curvePath.moveTo(prevPointX, prevPointY);
                curvePath.cubicTo(prevPointX + controlPoint1OffsetX, prevPointY + controlPoint1OffsetY,
                        currentCenterX - controlPoint2OffsetX, currentCenterY - controlPoint2OffsetY,
                        currentCenterX, currentCenterY);
                canvas.drawPath(curvePath, linePaint);
                curvePath.rewind();

                //小圆圈
                drawPoint(canvas, prevPointX, prevPointY);

                // Draw the last point in the predict columns list
                if (i == dayList.size() - 1) {
                    drawPoint(canvas, currentCenterX, currentCenterY);
                }
            } else {
                curvePath.moveTo(currentCenterX, currentCenterY);
            }

            lastPointX = prevPointX;
            lastPointY = prevPointY;
            prevPointX = currentCenterX;
            prevPointY = currentCenterY;

            //温度文字
            float tempTextYOffset;
            // High text sits above its point. For low text, subtracting descent and ascent (ascent
            // is negative) lowers the baseline by about the glyph height. Ascent -13 and descent 4
            // add 9.
            if (isHigh) {
                tempTextYOffset = currentCenterY - circleRadius / 2 - iconGap;
            } else {
                tempTextYOffset = currentCenterY + circleRadius / 2 + iconGap - tempPaint.descent() - tempPaint.ascent();
            }
            tempPaint.setColor(currentColor);
            String tempStr;
            if (isHigh) {
                // A null temperature prints an empty string while its point still sits mid-range.
                tempStr = String.valueOf(dayList.get(i).getTEMPERATURE_HIGH() == null ? "" : dayList.get(i).getTEMPERATURE_HIGH());
            } else {
                tempStr = String.valueOf(dayList.get(i).getTEMPERATURE_LOW() == null ? "" : dayList.get(i).getTEMPERATURE_LOW());
            }
            canvas.drawText(tempStr, currentCenterX, tempTextYOffset, tempPaint);

            //星期大文字
            canvas.drawText(dayList.get(i).getWEEK(), currentCenterX, textGapTop + descHeight, weekPaint);

            //日期小文字
            canvas.drawText(dayList.get(i).getDATE(), currentCenterX, textGapTop + weekHeight + weekGap + dateHeight, datePaint);

            WeekWeatherBean weekWeatherBean = dayList.get(i);
            //天气图标
            float iconTopYFlexibility = textGapTop + weekHeight + weekGap + dateHeight + dateGap + descHeight + descGap;
            if (isHigh) {
                // When the resource cannot be decoded the result is null and the icon is skipped.
                dayIconBitmap = BitmapFactory.decodeResource(getResources(), weekWeatherBean.getWEATHER_RES_ID_BEGIN());
                if (dayIconBitmap != null) {
                    RectF iconRect = new RectF(
                            currentCenterX - iconSize / 2, iconTopYFlexibility,
                            currentCenterX + iconSize / 2, iconTopYFlexibility + iconSize
                    );
                    canvas.drawBitmap(dayIconBitmap, null, iconRect, null);
                }
            } else {
                laterIconBitmap = BitmapFactory.decodeResource(getResources(), weekWeatherBean.getWEATHER_RES_ID_LATER());
                if (laterIconBitmap != null) {
                    RectF iconRect = new RectF(
                            currentCenterX - iconSize / 2, laterIconTop,
                            currentCenterX + iconSize / 2, laterIconTop + iconSize
                    );
                    canvas.drawBitmap(laterIconBitmap, null, iconRect, null);
                }
            }

            // The width of this four-character sample becomes the wrap width. It is measured at
            // whatever text size the previous day left in descPaint.
            String sss = "风雷雪雨";
            //计算天气描述宽度
            float descWidth = descPaint.measureText(sss);
            if (isHigh) {//上半部分天气
                // Five or more characters wrap at 11sp in a StaticLayout, with -10px extra line
                // spacing. Shorter text is one line at 14sp.
                if (dayList.get(i).getWEATHERDESC_BEGIN().length() >= 5) {
                    canvas.save();
                    descPaint.setTextSize(spToPx(11));
                    StaticLayout staticLayout = new StaticLayout(dayList.get(i).getWEATHERDESC_BEGIN(), descPaint, (int) descWidth, Layout.Alignment.ALIGN_NORMAL, 1.0F, -10, true);
                    canvas.translate(currentCenterX, textGapTop + weekHeight + weekGap + dateHeight + dateGap);
                    staticLayout.draw(canvas);
                    canvas.restore();
                } else {
                    descPaint.setTextSize(spToPx(14));
                    canvas.drawText(dayList.get(i).getWEATHERDESC_BEGIN(), currentCenterX, textGapTop + weekHeight + weekGap + dateHeight + dateGap + descHeight - descOffset, descPaint);
                }
            } else {//下半部分天气
                if (dayList.get(i).getWEATHERDESC_LATER().length() >= 5) {
                    canvas.save();
                    descPaint.setTextSize(spToPx(11));
                    StaticLayout staticLayout = new StaticLayout(dayList.get(i).getWEATHERDESC_LATER(), descPaint, (int) descWidth, Layout.Alignment.ALIGN_NORMAL, 1.0F, -10, true);
                    canvas.translate(currentCenterX, laterIconTop + iconSize + descGap);
                    staticLayout.draw(canvas);
                    canvas.restore();
                } else {
                    descPaint.setTextSize(spToPx(14));
                    canvas.drawText(dayList.get(i).getWEATHERDESC_LATER(), currentCenterX, laterIconTop + iconSize + descGap + descHeight - descOffset, descPaint);
                }
            }

            if (!isHigh) {
                //风向
                float windDirTopY = laterIconTop + iconSize + descGap + descHeight + windGap + windHeight;
                // This one wind direction value is replaced with a shorter label; all others print
                // as they are.
                canvas.drawText(dayList.get(i).getWINDDIRDESC().equals("无持续风向") ? "静风" : dayList.get(i).getWINDDIRDESC(), currentCenterX, windDirTopY, windPaint);

                String windSpeedStr = dayList.get(i).getWINDSPEEDDESC();

                String windSpeedDescText;
                // Empty stays empty, that one value prints unchanged, and any other value gets a
                // suffix.
                if (windSpeedStr.isEmpty()) {
                    windSpeedDescText = "";
                } else if (windSpeedStr.equals("微风")) {
                    windSpeedDescText = "微风";
                } else {
                    windSpeedDescText = windSpeedStr + "级";
                }
                //风速
                canvas.drawText(windSpeedDescText, currentCenterX, windDirTopY + windSpeedGap + windHeight, windPaint);
            }
        }
    }

    /**
     * 绘制小圆圈
     *
     * @param canvas 画布
     * @param x      x坐标
     * @param y      y坐标
     */
    public final void drawPoint(Canvas canvas, float x, float y) {
        circlePaint.setColor(currentColor);
        canvas.drawCircle(x, y, circleRadius, circlePaint);
        circlePaint.setColor(Color.WHITE);
        canvas.drawCircle(x, y, circleRadius * 2 / 3, circlePaint);
    }

    /**
     * 获取每天温度对应的Y坐标
     *
     * @param index  索引
     * @param isHigh 是否是获取高温度
     * @return 每天温度对应的Y坐标
     */
    public final float getTemperatureY(int index, boolean isHigh) {
        // An index past the end clamps to the last day. onDraw keeps the list non-empty, so the
        // index never becomes -1.
        if (index >= dayList.size()) {
            index = dayList.size() - 1; // Ensure index is within bounds
        }
        WeekWeatherBean daysPredictBean = dayList.get(index);
        Integer tempHighLow;
        if (isHigh) {
            tempHighLow = daysPredictBean.getTEMPERATURE_HIGH();
        } else {
            tempHighLow = daysPredictBean.getTEMPERATURE_LOW();
        }
        // Proportional position of current temperature within the [minTemperature, maxTemperature] range
        float proportionalTemp;
        if (tempHighLow == null) {
            // A null temperature is placed at the middle of the range.
            proportionalTemp = temperatureRange / 2f; // Default to mid-point if temperature is null
        } else {
            proportionalTemp = tempHighLow - minTemperature;
        }
        // min maps to the plot bottom and max to plotTop. With plotTop 300, plotHeight 200, min 12
        // and range 15, a value of 18 gives 500 - 6/15*200 = 420. When range is 0 this float
        // division yields NaN or Infinity.
        float tempYPosition = plotTop + plotHeight - (proportionalTemp / temperatureRange) * plotHeight;
        return !isHigh ? tempYPosition + lowOffset : tempYPosition;
    }


    /**
     * scaledDensity makes text follow the user's font scale. 14sp at 3.0 gives 42.5, which becomes
     * 42.
     */
    public final int spToPx(float spValue) {
        final float fontScale = getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }


    public final void setData(ArrayList<WeekWeatherBean> daysPredictBeanList) {
        // A null or empty list is ignored and the previous data stays. The list is kept by
        // reference.
        if (daysPredictBeanList != null && !daysPredictBeanList.isEmpty()) {
            setMaxMin(daysPredictBeanList);

            this.dayList = daysPredictBeanList;
            // The day count sets the measured width in onMeasure.
            this.dayCount = daysPredictBeanList.size();

            // Request layout and redraw
            requestLayout();
            invalidate();
        }

    }


    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (dayList.size() > 0) {
            // Draw vertical grid lines
            for (int i = 0; i < dayList.size(); i++) {
                if (i != 0) {
                    // Lines go on the boundaries between days; the left edge is skipped.
                    float linePositionX = i * columnWidth;
                    canvas.drawLine(linePositionX, 0, linePositionX, chartHeight, gridPaint);
                }
            }

            // Set max and min temperatures after data is loaded/changed
            setMaxMin(dayList);
            // Draw high temperature curve and details
            currentColor = Color.parseColor("#ffae00"); // Orange for high temp
            // Set currentColor before each pass, because circles and temperature text read it. The
            // low pass draws over the high pass.
            linePaint.setColor(currentColor);
            drawDayColumns(canvas, true);
            // Draw low temperature curve and details
            currentColor = Color.parseColor("#3e9ff5"); // Blue for low temp
            linePaint.setColor(currentColor);
            drawDayColumns(canvas, false);
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The cast fails for any other parent. Seven columns fill the parent's width: 1080px gives
        // 154.3px per column, and 10 days give a width of 1542.
        float viewWidth = ((HorizontalScrollView) getParent()).getWidth(); // Get width from parent ScrollView
        // Seven columns fit into the parent's width
        columnWidth = viewWidth / 7;
        chartWidth = columnWidth * dayCount;
        chartHeight = MeasureSpec.getSize(heightMeasureSpec); // Get suggested height
        setMeasuredDimension((int) chartWidth, heightMeasureSpec); // Set measured dimensions
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // This method is called when the view's size changes.
        // It's a good place to calculate dimensions that depend on the view's size.

        // Space reserved around the curve for a point and its temperature text
        float tempLineTopOffsetAboveSummary = circleRadius + iconGap + textLineHeight + tempGap;

        plotTop = topSectionHeight + tempLineTopOffsetAboveSummary + textGapTop;

        // The view must be taller than the top and bottom sections plus this reserved space.
        // Otherwise plotHeight goes negative and the curves flip.
        plotHeight = h - plotTop - (tempLineTopOffsetAboveSummary + bottomSectionHeight + bottomPadding);

        // The bottom block is anchored to the bottom edge of the view.
        laterIconTop = h - bottomPadding - bottomSectionHeight;
        // columnWidth comes from onMeasure, which runs before a size change.
        columnStep = columnWidth;
    }

}
