/*
 * Supplies a two-page fragment pager: each position maps to its own cloud fragment, built new when
 * the pager asks for it, and the tab title comes from pageTitles at the same index.
 */
package cn.com.cynovo.henanmeteor.adapter.comprehensive.cloud;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import cn.com.cynovo.henanmeteor.ui.cloud.CloudPageOneFragment;
import cn.com.cynovo.henanmeteor.ui.cloud.CloudPageTwoFragment;

public class CloudPagerAdapter extends FragmentPagerAdapter {

    public static final String[] pageTitles = new String[]{
            "风云2","风云4"
    };

    @Override
    public int getCount() {
        // Must stay equal to the length of pageTitles and the number of cases in getItem, since
        // the pager only asks for positions below this count.
        return 2;
    }

    public CloudPagerAdapter(@NonNull FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {

        switch (position) {
            case 0:
                return new CloudPageOneFragment();
            case 1:
                return new CloudPageTwoFragment();
            default:
                // Only reached for positions outside 0..1, which the pager does not request while
                // getCount returns 2.
                return null;
        }

    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Indexes the array directly, so position must lie in 0..1.
        return pageTitles[position];
    }
}
