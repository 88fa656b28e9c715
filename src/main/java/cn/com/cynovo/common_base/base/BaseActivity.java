/*
 * Base for data-binding activities: it inflates the layout through DataBindingUtil, runs the
 * subclass hooks in a fixed order and cleans up on destroy. onCreate calls initParam, then
 * initData, then initViewObservable, and only then onInitialized on the view model if one is set
 * by that point. It also caps the font scale at 1 and offers a tag-keyed loading dialog, which
 * onDestroy dismisses along with unbinding and clearing disposables.
 */
package cn.com.cynovo.common_base.base;

import registry.RegisterCenter;

import util.EventLogger;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import cn.com.cynovo.common_base.R;

import com.trello.rxlifecycle4.components.support.RxAppCompatActivity;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

/**
 * activity的基类
 *
 */
public abstract class BaseActivity<V extends ViewDataBinding, VM extends BaseViewModel> extends RxAppCompatActivity {

    public V binding;
    public CompositeDisposable disposables;
    public VM viewModel;
    public LoadingDialogFragment loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getLayoutId is called before any hook, so it cannot depend on anything set in initParam
        // or initData.
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        initVariableId();
        //页面接受的参数方法
        initParam();
        viewModel = null;
        EventLogger.error("viewModel is null");
        //页面数据初始化方法
        initData(savedInstanceState);
        //页面事件监听的方法，一般用于ViewModel层转到View层的事件注册
        initViewObservable();
        // onInitialized only reaches a view model that a subclass assigned during initData or
        // initViewObservable.
        if (viewModel != null) {
            viewModel.onInitialized();
        }
    }

    public void initParam() {
    }

    public void initData(Bundle savedInstanceState) {
    }

    //注册ViewModel与View的契约事件回调逻辑
    public void initViewObservable() {
    }

    public abstract int getLayoutId();

    public abstract int initVariableId();

    /**
     * Font scales above 1 are forced back to 1 on every lookup, so text from these resources is
     * not enlarged; for example 1.3 becomes 1.0, while 0.85 is returned unchanged.
     */
    @Override
    public final Resources getResources() {
        Resources res = super.getResources();
        Configuration configuration = res.getConfiguration();
        if (configuration.fontScale > 1) {
            // 非默认值
            configuration.fontScale = 1;
            res.updateConfiguration(configuration, res.getDisplayMetrics());
        }
        return res;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissLoading();
        // The registry is created on demand so that unregister always has an instance to work on.
        if (RegisterCenter.instance == null) {
            RegisterCenter.instance = new RegisterCenter(2, 0);
        }
        RegisterCenter.instance.unregister(viewModel);
        //解除Databinding绑定
        if (binding != null) {
            binding.unbind();
        }
        if (disposables != null) {
            disposables.clear();
        }
    }

    /**
     * A null or empty message falls back to the loading_prompt string. Any fragment already tagged
     * "loading" is removed in the same transaction, so the earlier dialog is replaced rather than
     * stacked, and the transaction goes on the back stack.
     */
    public final LoadingDialogFragment showLoading(String msg, boolean cancelable) {
        if (msg == null || msg.isEmpty()) {
            msg = getString(R.string.loading_prompt);
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Fragment load = getSupportFragmentManager().findFragmentByTag("loading");
        if (load != null) {
            ft.remove(load);
        }
        ft.addToBackStack(null);
        loadingDialog = new LoadingDialogFragment();

        loadingDialog.setCancelable(cancelable);
        Bundle bundle = new Bundle();
        bundle.putString("loadingText", msg);
        loadingDialog.setArguments(bundle);
        loadingDialog.show(ft, "loading");
        return loadingDialog;
    }

    public final void dismissLoading() {
        // Only a dialog that is still added is dismissed, and an IllegalStateException from
        // dismissing is ignored.
        if (loadingDialog != null && loadingDialog.isAdded()) {
            try {
                loadingDialog.dismissAllowingStateLoss();
            } catch (IllegalStateException e) {
            }
        }
    }
}
