package cn.com.cynovo.henanmeteor.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.cynovo.henanmeteor.viewmodel.fcstweather.FcstWeatherSinglePageVM;

/**
 * Views of fcstweather_single_page_fragment under the short names the forecast pages read:
 * a/b the previous/next region buttons, c the image grid, d the element tabs, e the pull-to-refresh,
 * f the region name, g the title.
 */
public abstract class FcstweatherSinglePageFragmentBinding extends ViewDataBinding {
    public final ImageView a;
    public final ImageView b;
    public final RecyclerView c;
    public final RecyclerView d;
    public final SwipeRefreshLayout e;
    public final TextView f;
    public final TextView g;

    protected FcstWeatherSinglePageVM mViewModel;

    protected FcstweatherSinglePageFragmentBinding(Object bindingComponent, View root, int localFieldCount,
            ImageView a, ImageView b, RecyclerView c, RecyclerView d, SwipeRefreshLayout e, TextView f, TextView g) {
        super(bindingComponent, root, localFieldCount);
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
    }

    public FcstWeatherSinglePageVM getViewModel() {
        return mViewModel;
    }
}
