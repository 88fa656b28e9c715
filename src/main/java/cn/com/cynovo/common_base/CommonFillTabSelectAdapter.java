/*
 * Binds each tab of a horizontal tab row so that every tab gets an equal share of the screen
 * width. Each bind sets the tab text, hides the divider view on the last tab only, and picks the
 * tab colour and the visibility of view R.id.v by comparing the holder position with the inherited
 * selectedPosition. The tab count and the screen width are both cached in fields on first use, so
 * later binds reuse them.
 */
package cn.com.cynovo.common_base;

import utils.ClipboardHelper;

import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;

public class CommonFillTabSelectAdapter extends CommonTabSelectAdapter{

    public int tabCount;
    /**
     * Screen width in pixels. It is read on the first bind and cached; 0 means it has not been
     * read yet.
     */
    public int screenWidth;

    public CommonFillTabSelectAdapter(@LayoutRes int layoutResId, @Nullable ArrayList<String> data){
        super(layoutResId, data);
        if (data == null){
            return;
        }
        // The tab count is taken once, here; items added later do not change the tab width. A null
        // list leaves it at 0 until the first bind, which takes it from the data set by then.
        this.tabCount = data.size();
    }

    @Override
    public final void convert(BaseViewHolder holder, String item){
        // The display metrics are fetched once. A rotation or a width change after the first bind
        // does not update this value.
        if (screenWidth == 0){
            screenWidth = ClipboardHelper.getDisplayMetrics(getContext().getSystemService(WindowManager.class)).widthPixels;
        }
        ConstraintLayout cl = holder.getView(R.id.cl);
        TextView textView = holder.getView(R.id.tv);
        textView.setText(item);
        View v = holder.getView(R.id.v);
        View vDivider = holder.getView(R.id.v_divider);
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) cl.getLayoutParams();
        // This is the fallback for a null constructor list. It uses whatever data the adapter
        // holds at the first bind, and that value then stays fixed like a constructor-supplied
        // count.
        if (tabCount == 0){
            tabCount = getData().size();
        }
        // Integer division drops the remainder. For example, 1080 px over 4 tabs gives 270 px
        // each, and 1080 over 7 gives 154 px each, leaving 2 px unused at the end of the row.
        layoutParams.width = screenWidth/tabCount;
        // Only the last item hides its divider, so the row has one divider between each pair of
        // neighbouring tabs.
        if (holder.getAdapterPosition() == getItemCount()-1){
            vDivider.setVisibility(View.GONE);
        }else {
            vDivider.setVisibility(View.VISIBLE);
        }
        // Views are recycled, so both branches must set the colour and the visibility explicitly.
        // Otherwise a reused holder could keep the selected look.
        if (holder.getAdapterPosition() != selectedPosition){
            textView.setTextColor(getContext().getResources().getColor(R.color.tab_unselected));
            v.setVisibility(View.GONE);
        }else {
            textView.setTextColor(getContext().getResources().getColor(R.color.tab_selected));
            v.setVisibility(View.VISIBLE);
        }
    }
}
