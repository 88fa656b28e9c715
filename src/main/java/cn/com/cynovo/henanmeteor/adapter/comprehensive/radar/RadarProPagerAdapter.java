/*
 * Supplies a four-page radar fragment pager. Each position from 0 to 3 maps to its own pro radar
 * fragment, built new in getItem, and the tab title is read from pageTitles at the same index.
 */
package cn.com.cynovo.henanmeteor.adapter.comprehensive.radar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import cn.com.cynovo.henanmeteor.ui.radar.pro.RadarPageFourFragment;
import cn.com.cynovo.henanmeteor.ui.radar.pro.RadarPageOneFragment;
import cn.com.cynovo.henanmeteor.ui.radar.pro.RadarPageThreeFragment;
import cn.com.cynovo.henanmeteor.ui.radar.pro.RadarPageTwoFragment;

public class RadarProPagerAdapter extends FragmentPagerAdapter {

    public static final String[] pageTitles = new String[]{"雷达拼图", "gis雷达", "全国雷达", "单站雷达"};

    @Override
    public int getCount() {
        // Must match the four titles and the four cases in getItem; the pager requests only
        // positions 0 to 3.
        return 4;
    }

    public RadarProPagerAdapter(@NonNull FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {

        // The case order must follow pageTitles, so position 2 gives RadarPageThreeFragment under
        // the title 全国雷达.
        switch (position) {
            case 0:
                return new RadarPageOneFragment();
            case 1:
                return new RadarPageTwoFragment();
            case 2:
                return new RadarPageThreeFragment();
            case 3:
                return new RadarPageFourFragment();
            default:
                // Not reached while getCount stays at 4.
                return null;
        }

    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Direct array access, so position must stay within 0..3.
        return pageTitles[position];
    }
}
