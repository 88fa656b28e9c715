/*
 * A three-column vertical grid layout manager that measures its own size from its children instead
 * of leaving that to the default measurement. onMeasure measures a child view for each item
 * position. It adds one child height per row and takes the first child's width, or the reverse
 * when horizontal. It then uses the parent's size only in the dimensions where the spec is
 * EXACTLY.
 */
package cn.com.cynovo.henanmeteor.helper;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class FullyGridLayoutManager extends GridLayoutManager {

    /**
     * Holds the width and height, margins included, of the child measured most recently. A
     * position that is skipped or fails keeps the previous values.
     */
    public final int[] mMeasuredSize = new int[2];
    public final RecyclerView.State mState = new RecyclerView.State();

    /**
     * 使用垂直方向, 每行3列
     */
    public FullyGridLayoutManager(Context context) {
        super(context, 3, GridLayoutManager.VERTICAL, false);
    }

    @Override
    public void onMeasure(@NonNull RecyclerView.Recycler recycler, @NonNull RecyclerView.State state,
                          int widthSpec, int heightSpec) {

        final int widthMode = View.MeasureSpec.getMode(widthSpec);
        final int heightMode = View.MeasureSpec.getMode(heightSpec);

        final int widthSize = View.MeasureSpec.getSize(widthSpec);
        final int heightSize = View.MeasureSpec.getSize(heightSpec);

        final int itemCount = getItemCount();
        final int spanCount = getSpanCount();

        int width = 0;
        int height = 0;

        // 遍历所有子项并汇总测量结果
        for (int i = 0; i < itemCount; i++) {
            final int wSpec = View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED);
            final int hSpec = View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED);

            // Positions beyond the state's item count are not measured, and the last stored size
            // counts for them.
            if (i < state.getItemCount()) {

                try {
                    View view = recycler.getViewForPosition(0);

                    if (view != null) {
                        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
                        int childWidthSpec = ViewGroup.getChildMeasureSpec(
                                wSpec, getPaddingLeft() + getPaddingRight(), params.width);
                        int childHeightSpec = ViewGroup.getChildMeasureSpec(
                                hSpec, getPaddingTop() + getPaddingBottom(), params.height);
                        view.measure(childWidthSpec, childHeightSpec);

                        // Measured size plus margins
                        mMeasuredSize[0] = view.getMeasuredWidth() + params.leftMargin + params.rightMargin;
                        mMeasuredSize[1] = view.getMeasuredHeight() + params.bottomMargin + params.topMargin;

                        // Returning the view to the recycler lets the following layout pass reuse
                        // it.
                        recycler.recycleView(view);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // 首个元素, 不分行的元素, 都累加
            if (getOrientation() == GridLayoutManager.HORIZONTAL) {
                if (i % spanCount == 0) width += mMeasuredSize[0];
                if (i == 0) height = mMeasuredSize[1];
            } else {
                // A new row starts at every index divisible by spanCount. With 7 items and 3
                // spans, rows start at 0, 3 and 6, so the height is three child heights.
                if (i % spanCount == 0) height += mMeasuredSize[1];
                if (i == 0) width = mMeasuredSize[0];
            }
        }

        // 填充测量的结果
        setMeasuredDimension(
                widthMode == View.MeasureSpec.EXACTLY ? widthSize : width,
                heightMode == View.MeasureSpec.EXACTLY ? heightSize : height
        );
    }
}
