/*
 * Turns the main screen's inflated view tree into a binding and keeps it in step with two inputs.
 * The MainFragmentVM's addressText and loading observables feed tvLocation's text and srl's
 * refresh state. The presenter receives clicks from fourteen views through one shared listener.
 * Each change, whether from setVariable, an observable firing or invalidateAll, only sets bits in
 * mDirtyFlags. The rebind that follows runs executeBindings, which takes and clears those bits
 * under the lock and touches only the views whose masks they hit.
 */
package cn.com.cynovo.henanmeteor.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import cn.com.cynovo.common_base.libs.statelayout.StatefulLayout
import cn.com.cynovo.common_base.widget.HoursPredictChart
import cn.com.cynovo.common_base.widget.TenDayPredictChart
import cn.com.cynovo.henanmeteor.R
import cn.com.cynovo.henanmeteor.viewmodel.main.MainFragmentVM
import cn.com.cynovo.henanmeteor.widget.MainSwipeRefreshLayout
import com.google.android.material.tabs.TabLayout
import com.zhpan.indicator.IndicatorView
import listeners.ClickEventListener
import presenters.BindingPresenter

/**
 * The binding of main_fragment as MainFragment reads it. Slots 1 to 15 are the views bound to the
 * presenter (tags binding_N; slot 1 also shows viewModel.addressText, slot 2 viewModel.loading),
 * slots 16 on the views taken by id. The MainFragmentBindingImpl.java beside it was made for
 * another version's layout and stays out of the build.
 */
class MainFragmentBindingImpl private constructor(bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>) :
    MainFragmentBinding(bindingComponent, root, 2,
        bindings[1] as TextView,
        bindings[2] as MainSwipeRefreshLayout,
        bindings[3] as TextView,
        bindings[4] as TextView,
        bindings[5] as TextView,
        bindings[6] as TextView,
        bindings[7] as TextView,
        bindings[8] as FrameLayout,
        bindings[9] as FrameLayout,
        bindings[10] as TextView,
        bindings[11] as TextView,
        bindings[12] as TextView,
        bindings[13] as TextView,
        bindings[14] as TextView,
        bindings[15] as TextView,
        bindings[16] as TextView,
        bindings[17] as LinearLayout,
        bindings[18] as ViewPager2,
        bindings[19] as IndicatorView,
        bindings[20] as LinearLayout,
        bindings[21] as TextView,
        bindings[22] as LinearLayout,
        bindings[23] as ViewPager2,
        bindings[24] as IndicatorView,
        bindings[25] as LinearLayout,
        bindings[26] as TextView,
        bindings[27] as LinearLayout,
        bindings[28] as View,
        bindings[29] as TextView,
        bindings[30] as TabLayout,
        bindings[31] as StatefulLayout,
        bindings[32] as TextView,
        bindings[33] as LinearLayout,
        bindings[34] as View,
        bindings[35] as TextView,
        bindings[36] as TabLayout,
        bindings[37] as StatefulLayout,
        bindings[38] as RecyclerView,
        bindings[39] as LinearLayout,
        bindings[40] as HoursPredictChart,
        bindings[41] as TextView,
        bindings[42] as LinearLayout,
        bindings[43] as TenDayPredictChart,
        bindings[44] as TextView,
        bindings[45] as LinearLayout,
        bindings[46] as TextView,
        bindings[47] as LinearLayout,
        bindings[48] as TextView,
        bindings[49] as LinearLayout) {

    // mapBindings walks root and fills 50 slots: slot 0 is the root, slots 1 to 15 come from
    // binding tags and slots 16 to 49 from sViewsWithIds. A slot it cannot fill stays null, and
    // the non-null casts in the primary constructor then throw, so each tag and id must exist in
    // the layout.
    constructor(root: View, bindingComponent: DataBindingComponent?) :
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 50, null, sViewsWithIds))

    // Created on the first rebind that has a presenter and reused afterwards; later rebinds only
    // repoint its target.
    private var mClickListener: ClickEventListener? = null

    // dirty flag
    private var mDirtyFlags = -1L

    // Runs after the property initializers above it, so mDirtyFlags already holds -1 when
    // invalidateAll replaces it with 0x10. If that property were moved below this block, its
    // initializer would overwrite the pending bits.
    init {
        // Clears the tags mapBindings matched on, now that the views are held in fields.
        (bindings[0] as View).tag = null
        tvLocation.tag = null
        srl.tag = null
        tvAlarm.tag = null
        tvMine.tag = null
        tvStation.tag = null
        tvModuleLiveSetting.tag = null
        tvModuleFcstSetting.tag = null
        buttonSwitch1level.tag = null
        buttonSwitch2level.tag = null
        tvWarn.tag = null
        tvSn.tag = null
        tvUserRecom.tag = null
        tvWeatherReport.tag = null
        tvGovreq.tag = null
        tvSetting.tag = null
        // setRootTag stores this binding on the root so DataBindingUtil.getBinding(root) can
        // return it.
        setRootTag(root)
        // Schedules the first full bind; no view shows model data or has a listener until it runs.
        invalidateAll()
    }

    override fun invalidateAll() {
        // Assigns instead of ORing and so drops any other pending bits, which loses nothing
        // because 0x10 already covers them.
        synchronized(this) {
            // 0x10 is part of every mask in executeBindings, so this bit alone rebinds everything.
            mDirtyFlags = 0x10L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    /** Id 3 (BR.viewModel) is the view model (bit 0x4), id 2 (BR.presenter) the presenter (bit 0x8). */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // Any other id returns false, which tells the caller the variable does not belong to this
        // layout; a value of the wrong type throws ClassCastException at the cast.
        when (variableId) {
            3 -> {
                // Example: setting a new view model ORs in 0x4. That hits the 0x15 and 0x16 masks
                // in executeBindings but not 0x18, so address and loading are read again while the
                // click listeners stay as they were.
                viewModel = variable as MainFragmentVM?
                synchronized(this) { mDirtyFlags = mDirtyFlags or 0x4L }
                notifyPropertyChanged(3)
                super.requestRebind()
            }
            2 -> {
                presenter = variable as BindingPresenter?
                synchronized(this) { mDirtyFlags = mDirtyFlags or 0x8L }
                notifyPropertyChanged(2)
                super.requestRebind()
            }
            else -> return false
        }
        return true
    }

    /** Local field 0 is viewModel.addressText (bit 0x1), 1 is viewModel.loading (bit 0x2). */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        // Example: a change to loading arrives as localFieldId 1 with fieldId 0 and sets 0x2;
        // returning true lets ViewDataBinding schedule the rebind.
        if (fieldId != 0 || localFieldId > 1) return false
        synchronized(this) { mDirtyFlags = mDirtyFlags or (if (localFieldId == 0) 0x1L else 0x2L) }
        return true
    }

    override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            // The snapshot and the reset happen under one lock, so a change that arrives mid-bind
            // sets fresh bits and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val viewModel = this.viewModel
        val presenter = this.presenter
        var address: String? = null
        var loading = false
        var clickListener: ClickEventListener? = null
        if (dirtyFlags and 0x15L != 0L) {
            val field: ObservableField<String>? = viewModel?.addressText
            // updateRegistration moves local field 0's observer to the current addressText, or
            // drops it when the view model is null, so onFieldChange hears only the current
            // instance.
            updateRegistration(0, field)
            address = field?.get()
        }
        if (dirtyFlags and 0x16L != 0L) {
            val field: ObservableField<Boolean>? = viewModel?.loading
            updateRegistration(1, field)
            // safeUnbox turns a null Boolean into false, so a missing view model or an unset
            // loading value stops the refresh indicator.
            loading = ViewDataBinding.safeUnbox(field?.get())
        }
        if (dirtyFlags and 0x18L != 0L && presenter != null) {
            clickListener = mClickListener ?: ClickEventListener(8).also { mClickListener = it }
            clickListener.target = presenter
        }
        // Runs even when presenter is null; clickListener is then null, which removes the views'
        // listeners instead of leaving them calling an old presenter.
        if (dirtyFlags and 0x18L != 0L) {
            tvLocation.setOnClickListener(clickListener)
            tvAlarm.setOnClickListener(clickListener)
            tvMine.setOnClickListener(clickListener)
            tvStation.setOnClickListener(clickListener)
            tvModuleLiveSetting.setOnClickListener(clickListener)
            tvModuleFcstSetting.setOnClickListener(clickListener)
            buttonSwitch1level.setOnClickListener(clickListener)
            buttonSwitch2level.setOnClickListener(clickListener)
            tvWarn.setOnClickListener(clickListener)
            tvSn.setOnClickListener(clickListener)
            tvUserRecom.setOnClickListener(clickListener)
            tvWeatherReport.setOnClickListener(clickListener)
            tvGovreq.setOnClickListener(clickListener)
            tvSetting.setOnClickListener(clickListener)
        }
        if (dirtyFlags and 0x16L != 0L) {
            srl.isRefreshing = loading
        }
        if (dirtyFlags and 0x15L != 0L) {
            // TextViewBindingAdapter.setText skips the call when the text is unchanged, and a null
            // address leaves the view empty.
            TextViewBindingAdapter.setText(tvLocation, address)
        }
    }

    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray().apply {
            // Slot numbers continue after the 15 tag slots, and each must equal the bindings index
            // the primary constructor casts for that view.
            put(R.id.tv_title, 16)
            put(R.id.card_livelist, 17)
            put(R.id.vp_live, 18)
            put(R.id.indicator_live, 19)
            put(R.id.card_live_more_module, 20)
            put(R.id.tv_list_update_live, 21)
            put(R.id.card_fcstlist, 22)
            put(R.id.vp_fcst, 23)
            put(R.id.indicator_fcst, 24)
            put(R.id.card_fcst_more_module, 25)
            put(R.id.tv_list_update_fcst, 26)
            put(R.id.card_rain, 27)
            put(R.id.line_v, 28)
            put(R.id.tv_switch1level, 29)
            put(R.id.rank_tab_layout, 30)
            put(R.id.rank_tab, 31)
            put(R.id.tv_report, 32)
            put(R.id.card_rank, 33)
            put(R.id.line_v2, 34)
            put(R.id.tv_switch2level, 35)
            put(R.id.rank_live_tab_layout, 36)
            put(R.id.rank_live_tab, 37)
            put(R.id.rv_rank_live, 38)
            put(R.id.card_temp, 39)
            put(R.id.chart_hours, 40)
            put(R.id.tv_hours_empty, 41)
            put(R.id.card_hum, 42)
            put(R.id.chart_days, 43)
            put(R.id.tv_days_empty, 44)
            put(R.id.card_impending, 45)
            put(R.id.tv_impending, 46)
            put(R.id.card_material, 47)
            put(R.id.tv_material, 48)
            put(R.id.card_pres, 49)
        }
    }
}
