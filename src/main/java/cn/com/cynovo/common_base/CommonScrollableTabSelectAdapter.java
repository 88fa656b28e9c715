/*
 * Binds tabs whose width follows their own text rather than a share of the screen. Each tab gets a
 * 16dp start padding on its container and a 16dp end margin on the text. The divider and selection
 * handling match the fill-width adapter: the last tab has no divider, and only the tab at
 * selectedPosition gets the selected colour and a visible view R.id.v.
 */
package cn.com.cynovo.common_base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import density.DensityUtils;

public class CommonScrollableTabSelectAdapter extends CommonTabSelectAdapter{

    public CommonScrollableTabSelectAdapter(@LayoutRes int layoutResId, @Nullable List<String> data){
        super(layoutResId, data);
    }

    @Override
    public final void convert(BaseViewHolder holder, String item){
        ConstraintLayout cl = holder.getView(R.id.cl);
        TextView textView = holder.getView(R.id.tv);
        textView.setText(item);
        View v = holder.getView(R.id.v);
        View vDivider = holder.getView(R.id.v_divider);
        // The dp value is converted to pixels on every bind, and the same value is used for both
        // the padding and the margin.
        int m16 = DensityUtils.dp2px(16);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) textView.getLayoutParams();
        layoutParams.setMarginEnd(m16);
        // setPadding overwrites all four sides, so top, end and bottom padding from the layout are
        // reset to 0 on every bind.
        cl.setPadding(m16, 0, 0, 0);
        if (holder.getAdapterPosition() == getItemCount()-1){
            vDivider.setVisibility(View.GONE);
        }else {
            vDivider.setVisibility(View.VISIBLE);
        }
        // Recycled holders need both branches to reset colour and visibility. Otherwise a reused
        // view could keep the previous selection state.
        if (holder.getAdapterPosition() != selectedPosition){
            textView.setTextColor(getContext().getResources().getColor(R.color.tab_unselected));
            v.setVisibility(View.GONE);
        }else {
            textView.setTextColor(getContext().getResources().getColor(R.color.tab_selected));
            v.setVisibility(View.VISIBLE);
        }
    }

    /**
     * This only delegates to the parent. Being final, it stops subclasses from changing how
     * holders are created.
     */
    @NonNull
    @Override
    public final BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType){
        return super.onCreateViewHolder(parent, viewType);
    }
}
