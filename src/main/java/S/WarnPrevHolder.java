package S;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.cynovo.henanmeteor.databinding.WarnItemPrevBinding;

/** A row of the warning preview list. */
public class WarnPrevHolder extends RecyclerView.ViewHolder {
    public WarnItemPrevBinding binding;

    public WarnPrevHolder(View itemView) {
        super(itemView);
    }
}
