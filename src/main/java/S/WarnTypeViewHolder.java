package S;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.cynovo.henanmeteor.databinding.WarnItemTypeBinding;

/** An entry of the warning type strip. */
public class WarnTypeViewHolder extends RecyclerView.ViewHolder {
    public WarnItemTypeBinding binding;

    public WarnTypeViewHolder(View itemView) {
        super(itemView);
    }
}
