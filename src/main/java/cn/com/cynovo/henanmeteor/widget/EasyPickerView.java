package cn.com.cynovo.henanmeteor.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** A horizontal one-line picker of labels: the chosen one in the middle, dragged to change. */
public class EasyPickerView extends View {

    public interface OnScrollChangedListener {
        void onScrollChanged(int curIndex);

        void onScrollFinished(int curIndex);
    }

    public final ArrayList<String> dataList = new ArrayList<>();
    public int curIndex;
    private OnScrollChangedListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float downX;
    private int downIndex;

    public EasyPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(14 * getResources().getDisplayMetrics().density);
    }

    public void setDataList(List<String> list) {
        dataList.clear();
        dataList.addAll(list);
        curIndex = 0;
        invalidate();
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        this.listener = listener;
    }

    public void scrollToIndex(int index) {
        if (dataList.isEmpty()) return;
        curIndex = Math.max(0, Math.min(index, dataList.size() - 1));
        invalidate();
    }

    private float itemWidth() {
        return Math.max(1f, getWidth() / 5f);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downIndex = curIndex;
                return true;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                int index = downIndex - Math.round((event.getX() - downX) / itemWidth());
                int old = curIndex;
                scrollToIndex(index);
                if (listener != null && old != curIndex) listener.onScrollChanged(curIndex);
                if (listener != null && event.getActionMasked() == MotionEvent.ACTION_UP) listener.onScrollFinished(curIndex);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f - (paint.descent() + paint.ascent()) / 2;
        for (int i = Math.max(0, curIndex - 2); i <= Math.min(dataList.size() - 1, curIndex + 2); i++) {
            paint.setColor(i == curIndex ? Color.rgb(30, 136, 229) : Color.GRAY);
            canvas.drawText(dataList.get(i), getWidth() / 2f + (i - curIndex) * itemWidth(), y, paint);
        }
    }
}
