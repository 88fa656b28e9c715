package cn.com.cynovo.common_base;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * A row of text tabs with one selected; a tapped tab becomes the selected one before the item
 * click listener hears of it. Subclasses colour the selected tab in convert.
 */
public abstract class CommonTabSelectAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /** -1 until a tab is selected. */
    public int selectedPosition = -1;

    public CommonTabSelectAdapter(@LayoutRes int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    public void selectPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    protected void setOnItemClick(@NonNull View v, int position) {
        selectPosition(position);
        super.setOnItemClick(v, position);
    }
}
