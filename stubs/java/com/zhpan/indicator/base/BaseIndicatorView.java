/** Stand-in for zhpan viewpagerindicator (not served here): takes its page count and current page from the ViewPager or ViewPager2 it is set up with, and draws one slider per page (circle for style 0, rectangle for style 2, rounded rectangle otherwise) in the normal or checked colour; slide mode 0 jumps, any other mode slides the checked slider with the scroll. */
package com.zhpan.indicator.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

public class BaseIndicatorView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final float sliderWidth;
    private float sliderGap;
    private int normalSliderColor = 0x8C18171C;
    private int checkedSliderColor = 0x8C6C6D72;
    private int slideMode;
    private int indicatorStyle;
    private int pageSize;
    private int currentPosition;
    private float slideProgress;
    private ViewPager viewPager;
    private ViewPager2 viewPager2;

    private final ViewPager.SimpleOnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            onPageMoved(position, positionOffset);
        }
    };

    private final ViewPager2.OnPageChangeCallback pageCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            onPageMoved(position, positionOffset);
        }
    };

    public BaseIndicatorView(Context context) {
        this(context, null);
    }

    public BaseIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        sliderWidth = 8 * context.getResources().getDisplayMetrics().density;
        sliderGap = sliderWidth;
    }

    public BaseIndicatorView setSliderColor(int normalColor, int selectedColor) {
        normalSliderColor = normalColor;
        checkedSliderColor = selectedColor;
        invalidate();
        return this;
    }

    public BaseIndicatorView setSliderGap(float sliderGap) {
        this.sliderGap = sliderGap;
        requestLayout();
        return this;
    }

    public BaseIndicatorView setSlideMode(int slideMode) {
        this.slideMode = slideMode;
        invalidate();
        return this;
    }

    public BaseIndicatorView setIndicatorStyle(int indicatorStyle) {
        this.indicatorStyle = indicatorStyle;
        requestLayout();
        return this;
    }

    public void setupWithViewPager(ViewPager viewPager) {
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(pageListener);
        }
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(pageListener);
        notifyDataChanged();
    }

    public void setupWithViewPager(ViewPager2 viewPager2) {
        if (this.viewPager2 != null) {
            this.viewPager2.unregisterOnPageChangeCallback(pageCallback);
        }
        this.viewPager2 = viewPager2;
        viewPager2.registerOnPageChangeCallback(pageCallback);
        notifyDataChanged();
    }

    public void notifyDataChanged() {
        if (viewPager != null) {
            PagerAdapter adapter = viewPager.getAdapter();
            pageSize = adapter == null ? 0 : adapter.getCount();
            currentPosition = viewPager.getCurrentItem();
        } else if (viewPager2 != null) {
            RecyclerView.Adapter<?> adapter = viewPager2.getAdapter();
            pageSize = adapter == null ? 0 : adapter.getItemCount();
            currentPosition = viewPager2.getCurrentItem();
        }
        slideProgress = 0f;
        requestLayout();
        invalidate();
    }

    private void onPageMoved(int position, float positionOffset) {
        if (pageSize > 0) {
            currentPosition = position % pageSize;
            slideProgress = positionOffset;
            invalidate();
        }
    }

    private float sliderHeight() {
        return indicatorStyle == 0 ? sliderWidth : sliderWidth / 2f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float width = pageSize * sliderWidth + Math.max(0, pageSize - 1) * sliderGap;
        setMeasuredDimension(resolveSize((int) Math.ceil(width) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize((int) Math.ceil(sliderHeight()) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (pageSize <= 1) {
            return;
        }
        float step = sliderWidth + sliderGap;
        for (int i = 0; i < pageSize; i++) {
            drawSlider(canvas, i * step, normalSliderColor);
        }
        float checkedLeft = currentPosition * step;
        // Any slide mode other than 0 only shifts the checked slider by the scroll offset in this
        // stub, whereas the library draws its worm, scale and colour modes each in its own way.
        if (slideMode != 0 && currentPosition < pageSize - 1) {
            checkedLeft += slideProgress * step;
        }
        drawSlider(canvas, checkedLeft, checkedSliderColor);
    }

    private void drawSlider(Canvas canvas, float left, int color) {
        paint.setColor(color);
        float top = getPaddingTop();
        rect.set(getPaddingLeft() + left, top, getPaddingLeft() + left + sliderWidth, top + sliderHeight());
        if (indicatorStyle == 0) {
            canvas.drawOval(rect, paint);
        } else if (indicatorStyle == 2) {
            canvas.drawRect(rect, paint);
        } else {
            float radius = sliderHeight() / 2f;
            canvas.drawRoundRect(rect, radius, radius, paint);
        }
    }
}
