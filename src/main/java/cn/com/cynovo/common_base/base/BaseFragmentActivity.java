/*
 * Adds single-container fragment switching and Back routing to the base activity. switchFragment
 * tracks one current fragment in fl_container, hiding it and then either showing an existing
 * fragment found by tag or creating a new one by reflection. onBackPressed lets the top
 * BaseFragment consume the key, pops the back stack when more than one fragment is present, and
 * otherwise falls back to the default handling. Analytics session tracking follows onResume and
 * onPause.
 */
package cn.com.cynovo.common_base.base;

import app.AppState;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.com.cynovo.common_base.R;

import com.bumptech.glide.manager.SupportRequestManagerFragment;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public abstract class BaseFragmentActivity<V extends ViewDataBinding, VM extends BaseViewModel<?>> extends BaseActivity<V, VM> {

    /**
     * Set by switchFragment; onBackPressed uses it both as a null check and to reach the fragment
     * manager.
     */
    public BaseFragment currentFragment;
    public final FragmentManager fragmentManager = getSupportFragmentManager();

    public FragmentManager getMFragmentManager() {
        return fragmentManager;
    }

    /**
     * The tag doubles as a fully qualified class name: it is used to find an existing fragment or,
     * failing that, is loaded by reflection, so it must name a BaseFragment subclass with a public
     * no-argument constructor. Empty tags do nothing.
     */
    public final void switchFragment(String tag, Bundle bundle) {
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        // 切换Fragment
        BaseFragment instance = (BaseFragment) fragmentManager.findFragmentByTag(tag);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (instance != null) {
            // 存在则不需要new只需要弹出
            if (currentFragment != null) {
                transaction.hide(currentFragment);
            }
            // Existing fragments are only hidden and shown, never recreated, so their state and
            // arguments stay as they were and the bundle is not used here.
            transaction.show(instance).commitAllowingStateLoss();
            currentFragment = instance;

        } else {
            try {
                instance = (BaseFragment) Class.forName(tag).newInstance();
                if (currentFragment != null) {
                    transaction.hide(currentFragment)
                            .add(R.id.fl_container, instance, tag).commitAllowingStateLoss();
                } else {
                    // The first fragment is added with commit, which throws if state was already
                    // saved; later switches use commitAllowingStateLoss.
                    transaction.add(R.id.fl_container, instance, tag).commit();
                }
                instance.setArguments(bundle);
                currentFragment = instance;
            } catch (ClassNotFoundException | IllegalAccessException | InstantiationException e) {
                // On a reflection failure the trace is printed and currentFragment keeps its old
                // value.
                e.printStackTrace();
            }
        }
    }


    @Override
    public void onBackPressed() {
        if (currentFragment == null) {
            AppState state = AppState.INSTANCE;
            super.onBackPressed();
            return;
        }
        // 如果Fragment已加载
        List<Fragment> childFragments = currentFragment.getParentFragmentManager().getFragments();
        if (!childFragments.isEmpty()) {
            int i = childFragments.size();
            Fragment childFragment = childFragments.get(i - 1);
            // Glide's request-manager fragment can sit last in the list, in which case the one
            // before it is used and the count drops by one. Example: [A, B, glide] gives B with i
            // = 2, while [A, glide] gives A with i = 1.
            if (childFragment instanceof SupportRequestManagerFragment) {
                // 兼容 fragment 中嵌套 Glide 的 SupportRequestManagerFragment
                int index = i - 2;
                if (index >= 0) {
                    childFragment = childFragments.get(index);
                    i = i - 1;
                }
            }
            if (childFragment instanceof BaseFragment) {
                // With more than one fragment, the top one may consume the key, or else a back
                // stack entry is popped. With a single fragment it can only consume the key, and
                // if it does not, the activity handles Back as usual.
                if (i != 1) {
                    if (((BaseFragment) childFragment).consumeBackPressed()) {
                        return;
                    }
                    if (currentFragment.getParentFragmentManager().getBackStackEntryCount() > 0) {
                        currentFragment.getParentFragmentManager().popBackStack();
                        return;
                    }
                } else {
                    if (((BaseFragment) childFragments.get(0)).consumeBackPressed()) {
                        return;
                    }
                }
            }
        }
        AppState state = AppState.INSTANCE;
        super.onBackPressed();
    }

    /**
     * 是否跟踪activity统计时间
     */
    public boolean pageTrackEnabled = true;

    /**
     * Session tracking through MobclickAgent is paired across onPause and onResume and is turned
     * off by setting pageTrackEnabled to false.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (pageTrackEnabled) {
            MobclickAgent.onPause(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (pageTrackEnabled) {
            MobclickAgent.onResume(this);
        }
    }
}
