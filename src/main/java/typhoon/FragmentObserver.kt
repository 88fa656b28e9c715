/*
 * One Observer class serves eight LiveData streams of the typhoon screen, and n chooses the branch
 * in onChanged. Branches 2 and 3 hand off to showHistory and playOverlay. showHistory inflates the
 * history panel into the fragment's root once and resets its year and list state. playOverlay
 * replaces the map's ground overlay and drives the frames with a ValueAnimator stored on the
 * fragment. Branch 4 wires the tip row so that each tap flips viewModel.warningFolded, and branch
 * 5 reacts to that flag.
 */
package typhoon

import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.animation.ValueAnimator
import android.view.animation.LinearInterpolator
import android.util.SparseArray
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.cynovo.henanmeteor.R
import cn.com.cynovo.henanmeteor.adapter.typhoon.HistoryYearsAdapter
import cn.com.cynovo.henanmeteor.bean.main.Warn
import cn.com.cynovo.henanmeteor.bean.typhoon.CurrTyphoonEntity
import cn.com.cynovo.henanmeteor.bean.typhoon.TyphoonDetailEntity
import cn.com.cynovo.henanmeteor.databinding.TyphoonHistoryBinding
import cn.com.cynovo.henanmeteor.ui.TyphoonFragment
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.GroundOverlayOptions
import toast.ToastUtil
import java.util.Calendar

/**
 * The typhoon screen's observers: n 0 GIF error, 1 current tracks, 2 history list, 3 overlay
 * frames, 4 Henan warnings, 5 warnings folded, 6 GIF done, 7 GIF progress.
 */
class FragmentObserver(private val fragment: TyphoonFragment, private val n: Int) : Observer<Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        when (n) {
            0 -> {
                fragment.progressDialog?.dismiss()
                ToastUtil.show("分享失败", 0)
            }
            1 -> {
                // In branches 1 to 4, the as? casts only check that the value is a List, so a null
                // or non-list value is ignored. An empty list only sets tvInfo and skips
                // showTracks.
                val tracks = value as? List<List<TyphoonDetailEntity>> ?: return
                if (tracks.isEmpty()) {
                    fragment.binding.tvInfo.text = "当前无台风"
                    return
                }
                fragment.showTracks(tracks, false)
            }
            2 -> showHistory(value as? List<CurrTyphoonEntity> ?: return)
            3 -> playOverlay(value as? List<Bitmap> ?: return)
            4 -> {
                val warns = value as? List<Warn> ?: return
                if (warns.isEmpty()) return
                // Each item is CITY, or PROVINCE when CITY is null, followed by the signal type,
                // the level and 预警. For example, CITY null, PROVINCE P, type T and level L give
                // "PTL预警". Items are joined by 、 after the count.
                fragment.binding.tvTip.text = "河南省生效预警" + warns.size + "条：" +
                    warns.joinToString("、") { (it.CITY ?: it.PROVINCE ?: "") + it.SIGNALTYPE + it.SIGNALLEVEL + "预警" }
                fragment.binding.tipLayout.visibility = View.VISIBLE
                // The listener is replaced on every emission. A null warningFolded counts as
                // unfolded, so the first tap folds.
                fragment.binding.tipLayout.setOnClickListener {
                    fragment.viewModel.warningFolded.value = fragment.viewModel.warningFolded.value != true
                }
            }
            // Any value other than true counts as unfolded and allows twenty lines.
            5 -> fragment.binding.tvTip.maxLines = if (value == true) 2 else 20
            6 -> {
                fragment.progressDialog?.dismiss()
                ToastUtil.show("GIF已生成：$value", 0)
            }
            // The value is shown as it is with a percent sign, so 37 becomes "37%".
            7 -> fragment.progressDialog?.setProgress("$value%")
        }
    }

    /** The history panel: the last ten years (newest first) and the typhoons of the first year. */
    private fun showHistory(list: List<CurrTyphoonEntity>) {
        // The panel is inflated and attached only on the first history emission. Later emissions
        // reuse historyBinding and historyView.
        if (fragment.historyView == null) {
            val root = fragment.binding.root as ViewGroup
            val history: TyphoonHistoryBinding = DataBindingUtil.inflate(fragment.layoutInflater, R.layout.typhoon_history, root, false)
            fragment.historyBinding = history
            fragment.historyView = history.root
            root.addView(history.root)
            history.yearList.layoutManager = LinearLayoutManager(fragment.context)
            history.historyList.layoutManager = LinearLayoutManager(fragment.context)
        }
        val history = fragment.historyBinding!!
        val thisYear = Calendar.getInstance().get(Calendar.YEAR)
        // This counts back from the current year. With maxHistoryCount 3 and current year Y, the
        // list is Y, Y-1, Y-2.
        val years = (0 until fragment.maxHistoryCount).map { (thisYear - it).toString() }
        val yearsAdapter = HistoryYearsAdapter()
        yearsAdapter.years = years
        // Only the first year starts selected. This matches historyPosition 0 and the list passed
        // to setHistoryList below.
        yearsAdapter.selectionStates = ArrayList(years.map { it == years[0] })
        yearsAdapter.clickListener = HistoryItemClickListener(1, fragment, list)
        fragment.historyYearsAdapter = yearsAdapter
        history.yearList.adapter = yearsAdapter
        fragment.historyDescAdapter = null
        fragment.historyPosition = 0
        fragment.setHistoryList(HistoryItemClickListener.typhoonsOf(list, years[0]))
        fragment.historyView!!.visibility = View.VISIBLE
    }

    /** Plays the frames as a ground overlay, 500 ms each, looping; the frame time goes to tvInfo. */
    private fun playOverlay(images: List<Bitmap>) {
        if (images.isEmpty()) {
            ToastUtil.show("暂无图像", 0)
            return
        }
        val vm = fragment.viewModel
        // Without overlayBounds, the method returns before the old overlay or animator is touched.
        val bounds = vm.overlayBounds ?: return
        fragment.groundOverlay?.remove()
        fragment.groundOverlay = fragment.aMap!!.addGroundOverlay(GroundOverlayOptions().positionFromBounds(bounds)
            .image(BitmapDescriptorFactory.fromBitmap(images[0])).transparency(0.3f).zIndex(0f))
        fragment.binding.groundLegend.visibility = View.VISIBLE
        // The previous animation is stopped before the new one starts, because fragment.animator
        // holds only one.
        fragment.animator?.removeAllListeners()
        fragment.animator?.cancel()
        // Linear over 0..size, so each frame holds its 500 ms; the end value (size) shows the last.
        val animator = ValueAnimator.ofInt(0, images.size).setDuration(images.size * 500L)
        animator.interpolator = LinearInterpolator()
        animator.repeatCount = ValueAnimator.INFINITE
        animator.addUpdateListener {
            val i = minOf(it.animatedValue as Int, images.size - 1)
            fragment.groundOverlay?.setImage(BitmapDescriptorFactory.fromBitmap(images[i]))
            // overlayTimes may hold fewer entries than images. A missing time shows as empty text.
            fragment.binding.tvInfo.text = vm.overlayTimes.getOrNull(i) ?: ""
        }
        fragment.animator = animator
        animator.start()
    }
}
