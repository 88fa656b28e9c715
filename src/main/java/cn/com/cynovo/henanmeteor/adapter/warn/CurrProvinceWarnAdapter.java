/*
 * Shows one image per city string in a RecyclerView. onCreateViewHolder inflates warn_item_city
 * through data binding and keeps the parent's context, and onBindViewHolder uses that context to
 * load a bitmap named after the city into the row's signalImage.
 */
package cn.com.cynovo.henanmeteor.adapter.warn;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.cynovo.henanmeteor.R;
import cn.com.cynovo.henanmeteor.databinding.WarnItemCityBinding;

import java.util.List;

import S2.ApiService;

public class CurrProvinceWarnAdapter extends RecyclerView.Adapter {

    public Context context;
    /**
     * Held by reference as passed in, and read live by the count and the binding, so changes to it
     * need RecyclerView's notify calls.
     */
    public final List<String> cities;

    public CurrProvinceWarnAdapter(List<String> cities) {
        this.cities = cities;
    }

    @Override
    public final int getItemCount() {
        return cities.size();
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because onCreateViewHolder only returns CityViewHolder.
        CityViewHolder holder = (CityViewHolder) viewHolder;

        String city = cities.get(i);

        // context is set in onCreateViewHolder, which runs before any bind; a city X asks for
        // X.png.
        Bitmap bitmap = ApiService.getBitmap(context, city + ".png");
        holder.binding.signalImage.setImageBitmap(bitmap);
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Stored for onBindViewHolder; each new holder overwrites it with its parent's context.
        context = viewGroup.getContext();
        WarnItemCityBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.warn_item_city, viewGroup, false);
        return new CityViewHolder(binding);
    }

    public final class CityViewHolder extends RecyclerView.ViewHolder {

        public WarnItemCityBinding binding;

        public CityViewHolder(WarnItemCityBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
