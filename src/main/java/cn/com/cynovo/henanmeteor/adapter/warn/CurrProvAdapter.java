/*
 * Shows one warning signal image per row, loading the image file named by the warning's SIGNAL.
 * Click handling goes to a ProvClickListener built from this adapter and the row's holder. The
 * context is captured when a row is created and read when rows are bound, which RecyclerView
 * always does in that order.
 */
package cn.com.cynovo.henanmeteor.adapter.warn;

import S.ProvClickListener;
import S.ProvViewHolder;

import S2.ApiService;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.cynovo.henanmeteor.R;
import cn.com.cynovo.henanmeteor.bean.main.Warn;
import cn.com.cynovo.henanmeteor.databinding.WarnItemCityBinding;

import java.util.List;

import u.OnItemClickListener;

public class CurrProvAdapter extends RecyclerView.Adapter {

    /**
     * Raw list; each element is cast to Warn when bound.
     */
    public final List warns;
    public Context context;
    public OnItemClickListener clickListener;

    public CurrProvAdapter(List warns) {
        this.warns = warns;
    }

    @Override
    public int getItemCount() {
        return this.warns.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ProvViewHolder viewHolder = (ProvViewHolder) holder;
        // The file name is SIGNAL plus ".png", so a SIGNAL of X loads "X.png".
        Bitmap bitmap = ApiService.getBitmap(this.context, ((Warn) this.warns.get(position)).getSIGNAL() + ".png");
        viewHolder.binding.signalImage.setImageBitmap(bitmap);
        // A new listener is attached on every bind, so a recycled container never keeps the
        // handler of its earlier row.
        viewHolder.binding.container.setOnClickListener((new ProvClickListener(this, viewHolder)));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Stored for onBindViewHolder, which needs it to load the bitmaps.
        this.context = parent.getContext();
        WarnItemCityBinding binding = DataBindingUtil.inflate(LayoutInflater.from(this.context), R.layout.warn_item_city, parent, false);
        ProvViewHolder provViewHolder = new ProvViewHolder(binding.getRoot());
        provViewHolder.binding = binding;
        return provViewHolder;
    }
}
