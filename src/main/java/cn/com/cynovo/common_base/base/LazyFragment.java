/*
 * Defers a fragment's view-model setup until a ViewPager reports it visible through
 * setUserVisibleHint. Until then onCreateView returns a FrameLayout holding a placeholder layout,
 * and onViewCreated skips the base setup. Once the fragment becomes visible, the placeholder is
 * swapped for the binding root and initViewModel runs with the saved state. lazyLoaded marks that
 * swap and is reset along with the view.
 */
package cn.com.cynovo.common_base.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.com.cynovo.common_base.R;

import callback.RootTouchListener;

public abstract class LazyFragment<V extends ViewDataBinding, VM extends BaseViewModel<?>> extends BaseFragment<V, VM> {
    public boolean lazyLoaded;// fragment 是否加载
    public FrameLayout container;
    public final RootTouchListener touchListener = new RootTouchListener();
    public boolean userVisible;
    public Bundle savedBundle;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Kept so that the deferred initViewModel later gets the same saved state.
        savedBundle = savedInstanceState;
        // Already visible when the view is built: the binding root is returned directly and counts
        // as loaded, so onViewCreated runs the base setup right away.
        if (userVisible && !lazyLoaded) {
            lazyLoaded = true;

            binding.getRoot().setOnTouchListener(touchListener);
            return binding.getRoot();
        }
        // Not yet visible: super has still inflated the binding, but a placeholder fills the lazy
        // container until setUserVisibleHint swaps the two.
        View loadingView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_lazy, null);
        getLazyContainer().addView(loadingView);
        return getLazyContainer();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Reset so that a recreated view goes through the visibility check again.
        lazyLoaded = false;
    }

    /**
     * Final so that subclasses cannot skip the gate; the base setup runs here only on the
     * already-visible path.
     */
    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        if (userVisible && lazyLoaded) {
            super.onViewCreated(view, savedInstanceState);
        }
    }

    public final FrameLayout getLazyContainer() {
        if (container == null) {
            container = new FrameLayout(context);
            container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return container;
    }

    /**
     * 用于判断Fragment是否对用户是否可见
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // 提供给ViewPager判断可否可见时调用
        userVisible = isVisibleToUser;
        // Before onAttach there is no context, so the flag is only recorded and the method returns
        // without calling super; onCreateView then acts on the stored flag.
        if (context == null) return;
        if (userVisible && !lazyLoaded) {
            getLazyContainer().removeAllViews();
            // With no binding yet the view has not been created, so loading waits for onCreateView
            // to take the direct path.
            if (binding != null) {
                binding.getRoot().setOnTouchListener(touchListener);
                getLazyContainer().addView(binding.getRoot());
                initViewModel(savedBundle);
                lazyLoaded = true;
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }
}
