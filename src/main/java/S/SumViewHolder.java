package S;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.cynovo.henanmeteor.databinding.WarnItemSumBinding;

/** A row of the warning count table. */
public class SumViewHolder extends RecyclerView.ViewHolder {
    public WarnItemSumBinding binding;

    public SumViewHolder(View itemView) {
        super(itemView);
    }
}
