/*
 * Pages are built from the fragment's warns list and bound to the fragment as presenter, so page
 * buttons call back into it. setPrimaryItem keeps the fragment's detailView pointing at the page
 * in view. Missing text fields become empty strings, and a missing icon leaves the layout's
 * default image.
 */
package uikit;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.PagerAdapter;

import user.UserHolder;
import S2.ApiService;

import cn.com.cynovo.henanmeteor.BR;
import cn.com.cynovo.henanmeteor.R;
import cn.com.cynovo.henanmeteor.bean.main.Warn;
import cn.com.cynovo.henanmeteor.databinding.WarnFragmentDetailChildBinding;
import cn.com.cynovo.henanmeteor.ui.main.WarnDetailFragment;

/**
 * One page per warning of the detail screen: icon, area with type and level, issue time, issuing
 * station, valid hours and state. The page shown is the detail screen's detailView (what its save
 * button captures).
 */
public class WarnPagerAdapter extends PagerAdapter {
    public final WarnDetailFragment fragment;

    public WarnPagerAdapter(WarnDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        // A null warns list gives zero pages rather than failing.
        return fragment.warns == null ? 0 : fragment.warns.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        WarnFragmentDetailChildBinding binding = DataBindingUtil.inflate(LayoutInflater.from(container.getContext()),
                R.layout.warn_fragment_detail_child, container, false);
        binding.setVariable(BR.presenter, fragment);
        // Entries are cast to Warn, so warns must hold only Warn objects.
        Warn warn = (Warn) fragment.warns.get(position);
        binding.titleText.setText(areaOf(warn) + warn.getSIGNALTYPE() + warn.getSIGNALLEVEL() + "预警信号");
        String time = warn.getISSUETIME2() == null ? "" : warn.getISSUETIME2();
        // Issue times are cut to their first 16 characters, so a time in yyyy-MM-dd HH:mm:ss form
        // loses its seconds. Shorter strings are shown whole.
        binding.issueTimeText.setText("发布时间：" + (time.length() > 16 ? time.substring(0, 16) : time));
        binding.stationText.setText("发布单位：" + (warn.getSTATIONNAME() == null ? "" : warn.getSTATIONNAME()));
        binding.validText.setText("有效时长：" + warn.getSIGNALVALIDHOUR() + "小时");
        // CHANGE "3" shows the lifted label before validity is checked. Otherwise isValid chooses
        // between in force and expired.
        binding.statusText.setText("3".equals(warn.getCHANGE()) ? "已解除" : warn.isValid() ? "生效中" : "已失效");
        // The icon file name joins the type's signal code and the level with a hyphen, then adds
        // .png. A null bitmap keeps the default image.
        Bitmap icon = ApiService.loadBitmap(container.getContext(),
                UserHolder.getSignalCode(warn.getSIGNALTYPE()) + "-" + warn.getSIGNALLEVEL() + ".png");
        if (icon != null) binding.signIcon.setImageBitmap(icon);
        // Pending bindings run at once, so the presenter is set before the page is added.
        binding.executePendingBindings();
        container.addView(binding.getRoot());
        return binding.getRoot();
    }

    static String areaOf(Warn warn) {
        // With neither city nor county, the area is the province, or the issuing station if there
        // is no province. Otherwise it is city then county with a missing one left out, so a city
        // with no county gives just the city.
        if (warn.getCITY() == null && warn.getCOUNTY() == null) {
            return warn.getPROVINCE() != null ? warn.getPROVINCE() : warn.getSTATIONNAME();
        }
        return (warn.getCITY() == null ? "" : warn.getCITY()) + (warn.getCOUNTY() == null ? "" : warn.getCOUNTY());
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
        // The page the pager reports as primary becomes detailView each time, so a capture takes
        // the visible warning.
        fragment.detailView = (View) object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
