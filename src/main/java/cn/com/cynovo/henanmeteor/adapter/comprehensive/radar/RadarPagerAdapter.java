/*
 * Single-page fragment pager: getItem returns a new lite RadarPageOneFragment, titled from the
 * one-entry pageTitles array.
 */
package cn.com.cynovo.henanmeteor.adapter.comprehensive.radar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import cn.com.cynovo.henanmeteor.ui.radar.lite.RadarPageOneFragment;

public class RadarPagerAdapter extends FragmentPagerAdapter {

    public static final String[] pageTitles = new String[]{"雷达拼图"};

    @Override
    public int getCount() {
        return 1;
    }

    public RadarPagerAdapter(@NonNull FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {

        // Position is ignored, since a count of 1 means only position 0 is ever requested.
        return new RadarPageOneFragment();

    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // pageTitles holds only index 0, which matches getCount.
        return pageTitles[position];
    }
}
