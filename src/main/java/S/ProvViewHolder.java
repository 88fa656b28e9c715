/*
 * Holds a province icon's view; the constructor does not set binding, so it stays null until
 * something assigns it.
 */
package S;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.cynovo.henanmeteor.databinding.WarnItemCityBinding;

/** A province warning's signal icon. */
public class ProvViewHolder extends RecyclerView.ViewHolder {
    public WarnItemCityBinding binding;

    public ProvViewHolder(View itemView) {
        super(itemView);
    }
}
