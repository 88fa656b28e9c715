/*
 * Shows warning types as an icon and a name, with a divider between rows. On every bind, a row is
 * reset to its unselected icon and gray text. Row 0 is then given the selected icon and blue text,
 * and its image and text views are stored as the current selection. Clicks go to an
 * ItemClickListener built from the adapter, the holder and the bound position. Icons are loaded by
 * loadBitmap, which falls back to the "其他地灾" icon.
 */
package cn.com.cynovo.henanmeteor.adapter.warn;

import R.ItemClickListener;

import S.WarnTypeViewHolder;

import user.UserHolder;

import S2.ApiService;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.cynovo.henanmeteor.R;
import cn.com.cynovo.henanmeteor.databinding.WarnItemTypeBinding;

import java.util.List;

import u.OnItemClickListener;

public class CurrWarnTypeAdapter extends RecyclerView.Adapter {

    /**
     * Raw list of type names; each element is cast to String when bound. A null list is allowed
     * and counts as zero rows.
     */
    public final List types;

    public final String imageSuffix = ".png";

    public Context context;
    public TextView selectedText;  // 当前选中的 TextView
    public ImageView selectedImage;  // 当前选中的 ImageView

    public OnItemClickListener clickListener;

    public CurrWarnTypeAdapter(List types) {
        this.types = types;
    }

    @Override
    public int getItemCount() {
        return this.types == null ? 0 : this.types.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        WarnTypeViewHolder typeViewHolder = (WarnTypeViewHolder) holder;
        List typeList = this.types;

        // 判断 typeList 是否为空
        if (!typeList.isEmpty()) {

            // 控制分割线可见性
            if (position == getItemCount() - 1) {
                typeViewHolder.binding.divider.setVisibility(View.INVISIBLE);
            } else {
                typeViewHolder.binding.divider.setVisibility(View.VISIBLE);
            }

            final String type = (String) typeList.get(position);

            // 获取初始图标
            Bitmap initialIcon = loadBitmap(type, false);
            typeViewHolder.binding.iconImage.setImageBitmap(initialIcon);
            typeViewHolder.binding.nameText.setText(type);
            typeViewHolder.binding.nameText.setTextColor(Color.parseColor("#333333"));

            // 默认选中第一个图标
            if (position == 0) {
                // 记录初始选中的 ImageView 和 TextView
                selectedImage = typeViewHolder.binding.iconImage;
                selectedImage.setTag(type);  // 设置tag
                selectedText = typeViewHolder.binding.nameText;
                // 设置选中状态的图标
                Bitmap selectedIcon = loadBitmap(type, true);
                selectedImage.setImageBitmap(selectedIcon);
                selectedText.setTextColor(Color.parseColor("#87aefe"));
            }

            // 设置点击监听器
            View.OnClickListener listener = new ItemClickListener(this, typeViewHolder, position, 1);
            typeViewHolder.binding.container.setOnClickListener(listener);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Stored for loadBitmap, which needs it during binding.
        this.context = parent.getContext();
        WarnItemTypeBinding binding = DataBindingUtil.inflate(LayoutInflater.from(this.context), R.layout.warn_item_type, parent, false);
        WarnTypeViewHolder typeViewHolder = new WarnTypeViewHolder(binding.getRoot());
        typeViewHolder.binding = binding;
        return typeViewHolder;
    }

    /**
     * The file name is the icon name for type and state plus ".png". A missing image falls back to
     * the "其他地灾" icon; when that is missing too, the entry shows no icon.
     */
    public final Bitmap loadBitmap(String type, boolean isSelected) {
        String imageName = UserHolder.getIconName(type, isSelected) + imageSuffix;
        Bitmap bitmap = ApiService.getBitmap(this.context, imageName);
        // The fallback runs at most once: when the fallback type's own icon is missing, the equals
        // check stops the recursion and null is returned.
        if (bitmap == null && !"其他地灾".equals(type)) {
            bitmap = this.loadBitmap("其他地灾", isSelected);
        }
        return bitmap;
    }

}
