package S;

import android.view.View;

import cn.com.cynovo.henanmeteor.adapter.warn.CurrProvAdapter;

/** A province warning icon's click, passed to the adapter's listener with the icon's position. */
public class ProvClickListener implements View.OnClickListener {
    public final CurrProvAdapter adapter;
    public final ProvViewHolder holder;

    public ProvClickListener(CurrProvAdapter adapter, ProvViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        int position = holder.getAdapterPosition();
        if (adapter.clickListener != null && position != -1) {
            adapter.clickListener.onItemClick(position);
        }
    }
}
