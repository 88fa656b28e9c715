/*
 * Supplies a two-page fragment pager for the XRadar screens. Position 0 maps to the single-station
 * fragment and position 1 to the network fragment, each built new in getItem, and titles are read
 * from pageTitles by the same index.
 */
package cn.com.cynovo.henanmeteor.adapter.comprehensive.radar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import cn.com.cynovo.henanmeteor.ui.xradar.XRadarPageOneFragment;
import cn.com.cynovo.henanmeteor.ui.xradar.XRadarPageTwoFragment;

public class XRadarPagerAdapter extends FragmentPagerAdapter {

    public static final String[] pageTitles = new String[]{"单站雷达", "组网雷达"};

    @Override
    public int getCount() {
        // Must equal the length of pageTitles and the number of cases handled in getItem.
        return 2;
    }

    public XRadarPagerAdapter(@NonNull FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {

        switch (position) {
            case 0:
                return new XRadarPageOneFragment();
            case 1:
                return new XRadarPageTwoFragment();
            default:
                // Not reached for the positions 0 and 1 that the pager requests.
                return null;
        }

    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Indexes pageTitles directly, so position must be 0 or 1.
        return pageTitles[position];
    }
}
