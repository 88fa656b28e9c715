/*
 * Local-forecast page inside ComprehensiveFragment. initData turns off pull-to-refresh and wires
 * two buttons that switch the parent to tabs 1 and 2. It also subscribes to LocationInfo events on
 * RxBus, whose handler is empty. That subscription is kept in locationDisposable. The field is
 * disposed before each new subscription and again in onDestroy, so at most one stays live. The
 * LiveData observers have empty bodies, and analytics page start and end are paired with resume
 * and pause.
 */
package cn.com.cynovo.henanmeteor.ui.comprehensive

import bus.RxBus
import analytics.AnalyticsHelper
import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import cn.com.cynovo.common_base.base.BaseFragment
import cn.com.cynovo.common_base.base.BaseViewModel
import cn.com.cynovo.common_base.bean.LocationInfo
import cn.com.cynovo.henanmeteor.R
import cn.com.cynovo.henanmeteor.ViewModelFactory
import cn.com.cynovo.henanmeteor.databinding.LocalFragmentBinding
import cn.com.cynovo.henanmeteor.viewmodel.LocalFragmentVM
import io.reactivex.rxjava3.disposables.Disposable

class LocalFragment : BaseFragment<LocalFragmentBinding, LocalFragmentVM>() {

    private var locationDisposable: Disposable? = null

    override fun getLayoutId(inflater: LayoutInflater): Int {
        return R.layout.local_fragment
    }

    override fun getVariableId(): Int {
        return 0
    }

    override fun createViewModel(): BaseViewModel<*> {
        val factory =
            ViewModelFactory.getInstance(mApplication)
        return ViewModelProvider(this, factory)[LocalFragmentVM::class.java]
    }


    override fun initData(savedInstanceState: Bundle?) {
        viewModel.titleField.set(true)

        // Pull-to-refresh is switched off, so refreshLayout never triggers a reload.
        binding.refreshLayout.isEnabled = false
        // Both buttons require the ComprehensiveFragment that find locates; tab indexes 1 and 2
        // match the inline notes on each button.
        binding.profileButton.setOnClickListener {
            //切换到大气廓线
            find<ComprehensiveFragment>().changeTab(1)
        }
        binding.satelliteButton.setOnClickListener {
            //切换到风云卫星
            find<ComprehensiveFragment>().changeTab(2)
        }
        // If initData runs again on this instance, the old subscription is disposed first, so
        // events never reach two handlers.
        locationDisposable?.dispose()
        locationDisposable = RxBus.getDefault()
            .toObservable(LocationInfo::class.java)
            .subscribe { }
    }

    override fun initViewObservable() {
        // Both observers use this fragment as lifecycle owner; their empty bodies mean emitted
        // lists and details change nothing on screen.
        viewModel.listLiveData.observe(this) {

        }
        viewModel.detailLiveData.observe(this) {

        }
    }

    /**
     * Returning false leaves Back handling to the host.
     */
    override fun consumeBackPressed(): Boolean {
        return false
    }

    override fun onResume() {
        super.onResume()
        AnalyticsHelper.onPageStart("module_local_fcst")
    }

    override fun onPause() {
        super.onPause()
        AnalyticsHelper.onPageEnd(mContext,"module_local_fcst")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Setting the field to null after dispose makes a later dispose call a no-op.
        locationDisposable?.dispose()
        locationDisposable = null
    }
}
