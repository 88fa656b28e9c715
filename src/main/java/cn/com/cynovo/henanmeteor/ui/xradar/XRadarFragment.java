/*
 * Reuses the lite radar screen for the X-band radar. initData fills the title bar, shows the back
 * button and the indicator, and wires both title buttons to click listeners. It then puts an
 * X-band pager adapter on the view pager and links the tab indicator to it.
 */
package cn.com.cynovo.henanmeteor.ui.xradar;

import screen.ScreenUtils;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.com.cynovo.henanmeteor.R;
import cn.com.cynovo.henanmeteor.adapter.comprehensive.radar.XRadarPagerAdapter;
import cn.com.cynovo.henanmeteor.ui.radar.lite.RadarFragment;

import listener.ClickListener;
import listener.PageChangeListener;

public class XRadarFragment extends RadarFragment {

    public XRadarPagerAdapter pagerAdapter2;

    public static final int defaultTab = 0;

    @Override
    public final void initData(Bundle savedInstanceState) {
        binding.titleBinding.titleContainer.getLayoutParams().height = ScreenUtils.getStatusBarHeight();
        binding.titleBinding.titleText.setText("X波段雷达");
        binding.titleBinding.backButton.setOnClickListener(new ClickListener(this, 0));
        binding.titleBinding.backButton.setVisibility(View.VISIBLE);
        binding.indicator.setVisibility(View.VISIBLE);
        binding.titleBinding.actionButton.setOnClickListener(new ClickListener(this, 1));
        //设置适配器
        pagerAdapter2 = new XRadarPagerAdapter(getChildFragmentManager(), 0);
        binding.viewPager.setAdapter(pagerAdapter2);
        // Keeps up to three pages on each side of the current one alive, so switching between
        // nearby radar pages does not rebuild them.
        binding.viewPager.setOffscreenPageLimit(3);
        setupIndicator();
    }

    @Override
    public final void setupIndicator() {
        // The page-change listener is attached before setViewPager. Tab 0's title colour is set by
        // hand because no page change has happened yet when the screen opens.
        binding.indicator.setOnPageChangeListener(new PageChangeListener(this));
        //关联viewpager
        binding.indicator.setViewPager(binding.viewPager);
        //设置第一页的Tab的文字颜色
        TextView textView = binding.indicator.getTabAt(0).findViewById(R.id.title);
        textView.setTextColor(getResources().getColor(R.color.tab_selected));
    }
}
