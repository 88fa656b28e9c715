package task;

import android.os.Bundle;
import android.view.animation.Animation;

import cn.com.cynovo.henanmeteor.ui.warn.WarnsInfoFragment;

/**
 * Runs a page's deferred setup when its opening animation ends (so the map is not built while the
 * page slides in). n selects the page: 1 sets up the warning map.
 */
public class InitTask implements Animation.AnimationListener {
    public final WarnsInfoFragment fragment;
    public final Bundle savedInstanceState;
    public final int n;

    public InitTask(WarnsInfoFragment fragment, Bundle savedInstanceState, int n) {
        this.fragment = fragment;
        this.savedInstanceState = savedInstanceState;
        this.n = n;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (n == 1) {
            fragment.initMap(savedInstanceState);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
