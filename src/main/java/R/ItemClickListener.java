/*
 * Handles a tap on the warning type strip when n is 1; other values of n do nothing. The adapter's
 * selectedImage and selectedText hold the one current selection. Each tap first restores the
 * previous entry, then makes the tapped holder's views the selection, and only then calls the
 * adapter's clickListener.
 */
package R;

import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import S.WarnTypeViewHolder;

import cn.com.cynovo.henanmeteor.adapter.warn.CurrWarnTypeAdapter;

/**
 * Click of an adapter's entry; n selects the adapter. 1: the warning type strip, whose chosen entry
 * shows its selected icon in blue while the one chosen before goes back to normal.
 */
public class ItemClickListener implements View.OnClickListener {
    public final Object adapter;
    public final RecyclerView.ViewHolder holder;
    public final int position;
    public final int n;

    public ItemClickListener(Object adapter, RecyclerView.ViewHolder holder, int position, int n) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
        this.n = n;
    }

    @Override
    public void onClick(View v) {
        if (n == 1) {
            CurrWarnTypeAdapter typeAdapter = (CurrWarnTypeAdapter) adapter;
            WarnTypeViewHolder typeHolder = (WarnTypeViewHolder) holder;
            // The tag holds the type string set when the icon was selected, so an icon without a
            // tag is left as it is drawn.
            if (typeAdapter.selectedImage != null && typeAdapter.selectedImage.getTag() != null) {
                typeAdapter.selectedImage.setImageBitmap(
                        typeAdapter.loadBitmap((String) typeAdapter.selectedImage.getTag(), false));
            }
            if (typeAdapter.selectedText != null) {
                typeAdapter.selectedText.setTextColor(Color.parseColor("#333333"));
            }
            // position is the one given at construction, not read from the holder at tap time.
            String type = (String) typeAdapter.types.get(position);
            typeAdapter.selectedImage = typeHolder.binding.iconImage;
            typeAdapter.selectedImage.setTag(type);
            typeAdapter.selectedImage.setImageBitmap(typeAdapter.loadBitmap(type, true));
            typeAdapter.selectedText = typeHolder.binding.nameText;
            typeAdapter.selectedText.setTextColor(Color.parseColor("#87aefe"));
            if (typeAdapter.clickListener != null) {
                typeAdapter.clickListener.onItemClick(position);
            }
        }
    }
}
