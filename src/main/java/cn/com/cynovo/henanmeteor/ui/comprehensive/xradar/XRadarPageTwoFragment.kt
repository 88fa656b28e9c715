/*
 * Turns the radar pro second page into an X-band radar mosaic player. refreshRadar fetches the
 * frame list from one fixed service request and hands it to the inherited result and error
 * handlers on the main thread. setupFrameTimeline then labels the slider with the frame times, and
 * the preview is hidden because a mosaic has none.
 */
package cn.com.cynovo.henanmeteor.ui.comprehensive.xradar

import android.os.Bundle
import android.view.View
import cn.com.cynovo.henanmeteor.bean.impending.RadarEntity
import cn.com.cynovo.henanmeteor.ui.comprehensive.radar.pro.RadarPageTwoFragment
import cn.com.cynovo.henanmeteor.viewmodel.comprehensive.impending.ImpendingFragmentVM
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import okio.DisplayUtils

/**
 * X波段雷达 回波拼图
 */
class XRadarPageTwoFragment : RadarPageTwoFragment() {

    /**
     * The subscription is registered with the view model through addSubscribe. Success goes to
     * onRadarResult and failure to onRadarError, both inherited.
     */
    override fun refreshRadar() {
        (viewModel as ImpendingFragmentVM).apply {
            // loading
            showLoading()

            // The request address is fixed, so this page takes no parameters from its host.
            addSubscribe(
                repository.getPastAndForecastRadar("http://203.0.113.17:10003/WebService2.1/Services.aspx?service=RAD&user=YOUR_USER&pass=YOUR_PASSWORD&projectname=&calltype=4&iquery=RAD.GetDataListByTypeCode|1|String;XBD_RADDATA2_P|Int32;20|Int32;-1|Int32;-1")
                    .observeOn(AndroidSchedulers.mainThread()) // 切回主线程
                    .subscribe(
                        { onRadarResult(it) },
                        { onRadarError(it) }
                    )
            )
        }
    }

    override fun initView(bundle: Bundle?) {
        super.initView(bundle)

        // The parent's initView has already fitted the status bar once before this call.
        DisplayUtils.fitStatusBar(rootView)

        // 拼接图不需要预览
        binding.preview.visibility = View.GONE

    }

    /**
     * 设置拼图的动画的帧数
     */
    override fun setupFrameTimeline(infoList: MutableList<RadarEntity>): Int? {
        // 数据
        val s = mutableListOf<String>().apply {
            // An entry with a null PRODUCTTIME adds no label, so the slider can hold fewer labels
            // than there are entries.
            for (i in infoList.indices) {
                // Takes characters 11 to 15, so a time shaped "yyyy-MM-dd HH:mm:ss" gives "HH:mm".
                // Each non-null PRODUCTTIME must be at least 16 characters long, or substring
                // throws.
                infoList[i].PRODUCTTIME?.let { add(it.substring(11, 16)) }
            }
        }

        binding.let {
            // 设置帧数
            it.timeSlider.setData(s)

            // 显示
            it.timeSlider.visibility = View.VISIBLE
        }

        // Returns null after setting up only the slider's labels and visibility.
        return null
    }

}
