/*
 * Base for data-binding fragments: onCreateView inflates the binding, then onViewCreated builds
 * the view model, binds it and subscribes to its UI change events before the subclass hooks run.
 * The hooks run in the order initData, initViewObservable, setListener, then the view model's
 * onInitialized. It also owns a loading dialog in the child fragment manager, page animations for
 * open and close transitions, analytics page tracking on resume and pause, and helpers that start
 * activities or ContainerActivity. When its view is destroyed it unregisters itself and its view
 * model from RegisterCenter and unbinds.
 */
package cn.com.cynovo.common_base.base;

import screen.ScreenUtils;

import util.EventLogger;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentTransaction;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;
import androidx.lifecycle.LifecycleOwner;

import cn.com.cynovo.common_base.ContainerActivity;
import cn.com.cynovo.common_base.R;

import com.tencent.bugly.crashreport.BuglyLog;
import com.trello.rxlifecycle4.components.support.RxFragment;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;

import registry.RegisterCenter;

import presenters.BindingPresenter;

import callback.UIChangeObserver;

public abstract class BaseFragment<V extends ViewDataBinding, VM extends BaseViewModel<?>> extends RxFragment implements BindingPresenter {

    public V binding;
    public VM viewModel;
    public int variableId;
    /**
     * Holds the application context rather than the activity, as set in onAttach; the host
     * activity is kept in activity.
     */
    public Context context;
    public LoadingDialogFragment loadingDialog;
    /**
     * Attached only to the animation used when this fragment enters on an open transition.
     */
    public Animation.AnimationListener animationListener;
    public final Long animDuration = 300L;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViewModel(savedInstanceState);
    }

    /**
     * The variable id and the view model come from subclass overrides that default to 0 and null;
     * with a null view model nothing is bound or observed, only logged, but the hooks below still
     * run.
     */
    public void initViewModel(@Nullable Bundle savedInstanceState) {
        variableId = getVariableId();
        viewModel = (VM) createViewModel();
        if (viewModel != null) {
            // The view model becomes the binding variable and an observer of the fragment's own
            // lifecycle, not of its view's.
            binding.setVariable(variableId, viewModel);
            getLifecycle().addObserver(viewModel);
            new WeakReference<>(this);
        }

        // A clickable, focusable root takes touches on its blank areas, so they do not reach views
        // stacked beneath this fragment.
        binding.getRoot().setFocusable(true);
        binding.getRoot().setClickable(true);

        if (viewModel == null) {
            EventLogger.error("viewModel is null");
        } else {
            // Observers are tied to the view's lifecycle owner, so they stop with the view and are
            // added again when the view is recreated and this method runs again.
            LifecycleOwner owner = getViewLifecycleOwner();
            // 事件按需创建后再订阅
            BaseViewModel.UIChangeLiveData uc = viewModel.getUC();
            // Each event object is created only if missing and is then observed by a
            // UIChangeObserver with its own code, 0 to 5, in the order the events are subscribed
            // here.
            uc.showLoadingEvent = BaseViewModel.UIChangeLiveData.ensure(uc.showLoadingEvent);
            uc.showLoadingEvent.observe(owner, new UIChangeObserver(this, 0));
            viewModel.getUC().getDismissLoadingEvent().observe(owner, new UIChangeObserver(this, 1));
            uc = viewModel.getUC();
            uc.startContainerEvent = BaseViewModel.UIChangeLiveData.ensure(uc.startContainerEvent);
            uc.startContainerEvent.observe(owner, new UIChangeObserver(this, 2));
            uc = viewModel.getUC();
            uc.startActivityEvent = BaseViewModel.UIChangeLiveData.ensure(uc.startActivityEvent);
            uc.startActivityEvent.observe(owner, new UIChangeObserver(this, 3));
            uc = viewModel.getUC();
            uc.finishEvent = BaseViewModel.UIChangeLiveData.ensure(uc.finishEvent);
            uc.finishEvent.observe(owner, new UIChangeObserver(this, 4));
            uc = viewModel.getUC();
            uc.viewEvent = BaseViewModel.UIChangeLiveData.ensure(uc.viewEvent);
            uc.viewEvent.observe(owner, new UIChangeObserver(this, 5));
        }
        // Because these run after the subscriptions, events the subclass triggers from its hooks
        // already have observers.
        initData(savedInstanceState);
        initViewObservable();
        setListener();

        if (viewModel != null) {
            viewModel.onInitialized();
        }
    }

    public void setListener() {
    }

    public void initData(Bundle bundle) {

    }

    /**
     * Set in onAttach from the attaching context, and null before that.
     */
    public Activity activity;
    public Application application;

    public int containerId;

    /**
     * Forwards to initVariableId; with the default of 0 the view model is bound under id 0.
     */
    public int getVariableId() {
        return initVariableId();
    }

    // Names that subclasses use for the members above.
    public int initVariableId() {
        return 0;
    }

    /**
     * The default returns null, which leaves the fragment without a view model; createViewModel
     * calls this.
     */
    public VM initViewModel() {
        return null;
    }

    public void initViewObservable() {
    }

    public Activity getMActivity() {
        return activity;
    }

    public Context getMContext() {
        return context;
    }

    public Application getMApplication() {
        return application;
    }

    /**
     * getMApp and getMApplication return the same field, just as getMBinding and
     * getViewDataBinding both return the binding.
     */
    public Application getMApp() {
        return application;
    }

    public V getMBinding() {
        return binding;
    }

    public V getViewDataBinding() {
        return binding;
    }

    /**
     * Requires the host activity to be a BaseFragmentActivity; any other host throws
     * ClassCastException here.
     */
    public void switchFragment(String tag, Bundle bundle) {
        ((BaseFragmentActivity<?, ?>) activity).switchFragment(tag, bundle);
    }

    /**
     * Delegates to consumeBackPressed, which BaseFragmentActivity also calls directly when Back is
     * pressed.
     */
    public boolean handleBackPressed() {
        return consumeBackPressed();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The application context is what gets stored, while the cast requires the fragment to be
        // attached to an Activity.
        this.context = context.getApplicationContext();
        activity = ((Activity) context);
        application = activity.getApplication();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BuglyLog.i("打开的fragment", getClass().getSimpleName());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Without a parent container, containerId keeps its previous value, which is 0 at first.
        if (container != null) {
            containerId = container.getId();
        }
        // Inflated without attaching, so the fragment framework adds the returned root to the
        // container.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(inflater), container, false);

        // If the layout has a view with id v_cutout, that view gets the status bar height as its
        // own height.
        View cutoutView = binding.getRoot().findViewById(R.id.v_cutout);
        if (cutoutView != null) {
            if (cutoutView.getParent() != null) {
                cutoutView.getLayoutParams().height = ScreenUtils.getStatusBarHeight();
            }

        }
        return binding.getRoot();
    }

    public abstract int getLayoutId(LayoutInflater inflater);


    /**
     * Dismisses any loading dialog before the fragment goes away, then writes two lifecycle log
     * lines.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        dismissLoading();

        EventLogger.log(3, "BaseFragment", "onDestroy");
        EventLogger.log(3, "fragment生命周期", "onDestroy--" + getClass().getSimpleName());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The registry is created on demand before each unregister, and both this fragment and its
        // view model are removed when the view, not the fragment, is destroyed.
        if (RegisterCenter.instance == null) {
            RegisterCenter.instance = new RegisterCenter(2, 0);
        }
        RegisterCenter.instance.unregister(this);
        if (RegisterCenter.instance == null) {
            RegisterCenter.instance = new RegisterCenter(2, 0);
        }
        RegisterCenter.instance.unregister(viewModel);
        if (binding != null) {
            binding.unbind();
        }
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * onPageStart here pairs with onPageEnd in onPause, both keyed by the simple class name;
     * setting pageTrackEnabled to false skips both.
     */
    public void onResume() {
        super.onResume();
        if (pageTrackEnabled) {
            trackPageStart();
        }
    }

    public void onPause() {
        super.onPause();
        if (pageTrackEnabled) {
            trackPageEnd();
        }
    }

    /**
     * 返回true表示Fragment已处理返回键
     */
    public abstract boolean consumeBackPressed();

    public boolean pageTrackEnabled = true;

    /** Whether the page waits until it is visible before it loads its data. */
    public boolean lazyLoad;

    public void trackPageStart() {
        EventLogger.log(3, "fragment生命周期", "onResume--" + getClass().getSimpleName());
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    public void trackPageEnd() {
        EventLogger.log(3, "fragment生命周期", "onPause--" + getClass().getSimpleName());
        MobclickAgent.onPageEnd(getClass().getSimpleName());

    }

    /**
     * Hook used by initViewModel(Bundle); by default it returns whatever the no-argument
     * initViewModel gives.
     */
    public BaseViewModel createViewModel() {
        return initViewModel();
    }

    /**
     * open: right_in / left_out
     * close: left_in / right_out
     */
    @Override
    public final Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // Only the transit set on the transaction decides the animation, and nextAnim is logged
        // but otherwise ignored. Open uses page_right_in for entering and page_left_out for
        // leaving; close uses page_left_in and page_right_out. Any other transit returns null,
        // which leaves the framework default.
        EventLogger.log(2, "onCreateAnimation", transit + "---" + enter + "---" + nextAnim);
        Animation nextAnimation;
        if (transit == FragmentTransaction.TRANSIT_FRAGMENT_OPEN) {
            if (enter) {  // 打开
                nextAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.page_right_in);
                nextAnimation.setInterpolator(new LinearOutSlowInInterpolator());
                // Only this case uses animationListener; the other three animations never notify
                // it.
                if (animationListener != null) {
                    nextAnimation.setAnimationListener(animationListener);
                }
                return nextAnimation;
            } else {
                nextAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.page_left_out);
                nextAnimation.setInterpolator(new AccelerateInterpolator());
                return nextAnimation;
            }
        } else if (transit == FragmentTransaction.TRANSIT_FRAGMENT_CLOSE) {
            if (enter) {
                nextAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.page_left_in);
                nextAnimation.setInterpolator(new LinearOutSlowInInterpolator());
                return nextAnimation;

            } else {
                nextAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.page_right_out);
                nextAnimation.setInterpolator(new DecelerateInterpolator());
                return nextAnimation;
            }
        }
        return null;
    }

    /**
     * Passing an empty text means no loadingText argument is set on the dialog.
     */
    public final LoadingDialogFragment showLoading() {
        return showLoadingWithText("");
    }

    public final LoadingDialogFragment showLoadingWithText(String msg) {
        // A previous dialog is dismissed only while it is still added and not already being
        // removed, and is then replaced by a new cancelable one.
        if (loadingDialog != null && loadingDialog.isAdded() && !loadingDialog.isRemoving()) {
            loadingDialog.dismissAllowingStateLoss();
        }
        loadingDialog = new LoadingDialogFragment();

        loadingDialog.setCancelable(true);
        if (!TextUtils.isEmpty(msg)) {
            Bundle bundle = new Bundle();
            bundle.putString("loadingText", msg);
            loadingDialog.setArguments(bundle);
        }
        try {
            // showNow adds the dialog to the child manager at once; if that throws
            // IllegalStateException, for instance after state is saved, the trace is only printed
            // and the dialog that was never shown is still returned.
            loadingDialog.showNow(getChildFragmentManager(), "loading");
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        return loadingDialog;
    }

    public final void dismissLoading() {
        // Unlike the activity version there is no isAdded check; a failing dismiss is logged
        // instead of thrown.
        if (loadingDialog != null) {
            try {
                loadingDialog.dismissAllowingStateLoss();
            } catch (IllegalStateException e) {
                EventLogger.log(2, "dialogFragment", "dialogFragment  dismiss error" + loadingDialog);
            }
        }
    }

    /**
     * The bundle's extras are merged into the intent's own extras, and a null bundle starts the
     * activity with none.
     */
    public final void startTargetActivity(Class target, Bundle bundle) {
        Intent intent = new Intent(getContext(), target);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * Starts ContainerActivity with the fragment name under "fragment_name" and the bundle nested
     * as a single extra under "bundle" rather than merged.
     */
    public final void startContainerFragment(String fragment, Bundle bundle) {
        Intent intent = new Intent(getContext(), ContainerActivity.class);
        intent.putExtra("fragment_name", fragment);
        if (bundle != null) {
            intent.putExtra("bundle", bundle);
        }
        startActivity(intent);
    }

}
