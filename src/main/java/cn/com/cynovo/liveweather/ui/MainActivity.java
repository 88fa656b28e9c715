/*
 * Entry activity for the liveweather module. It inflates the liveweather_activity_main layout and
 * tags crash reports with a scene id. In initData it shows LiveWeatherFragment, passing a bundle
 * whose latestElementFlagStr is RAIN. The back and save-state overrides only delegate to the
 * superclass.
 */
package cn.com.cynovo.liveweather.ui;

import android.os.Bundle;
import android.os.PersistableBundle;

import androidx.annotation.NonNull;

import cn.com.cynovo.common_base.base.BaseFragmentActivity;
import cn.com.cynovo.common_base.base.BaseViewModel;
import cn.com.cynovo.liveweather.R;
import cn.com.cynovo.liveweather.databinding.LiveweatherActivityMainBinding;
import cn.com.cynovo.liveweather.ui.lite.LiveWeatherFragment;

import com.tencent.bugly.crashreport.CrashReport;

/**
 * liveweather模块主Activity
 */
public class MainActivity extends BaseFragmentActivity<LiveweatherActivityMainBinding, BaseViewModel<?>> {
    @Override
    public final int getLayoutId() {
        return R.layout.liveweather_activity_main;
    }

    @Override
    public final int initVariableId() {
        return 0;
    }

    @Override
    public final void initData(Bundle savedInstanceState) {

        // Tags Bugly crash reports raised from this activity with a fixed user scene id.
        CrashReport.setUserSceneTag(this, 235121);

        Bundle bundle = new Bundle();
        bundle.putString("latestElementFlagStr", "RAIN");
        // The fragment is named by its canonical class name, so renaming or moving
        // LiveWeatherFragment changes the string passed here.
        switchFragment(LiveWeatherFragment.class.getCanonicalName(), bundle);
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public final void onSaveInstanceState(@NonNull Bundle outState, @NonNull PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
    }

    @Override
    public final void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
