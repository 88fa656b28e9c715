/*
 * Replaces the parent radar page's frame loading with one request for past frames, guarded by a
 * busy flag on the shared view model. loadRadarFrames marks the view model busy and stops any
 * running frame timer. It then fetches the frame list and hands the answer, on the main thread, to
 * RadarFramesObserver. The observer also gets an Observable that fails at once with
 * NoSuchElementException as its second source.
 */
package cn.com.cynovo.henanmeteor.ui.xradar

import tools.ActivityTracker
import android.os.Bundle
import android.view.View
import cn.com.cynovo.henanmeteor.data.MainRepository
import cn.com.cynovo.henanmeteor.ui.radar.pro.RadarPageTwoFragment
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import radar.RadarFramesObserver

/**
 * 描述：X波段雷达第二页
 */
class XRadarPageTwoFragment : RadarPageTwoFragment(), View.OnClickListener {

    override fun loadRadarFrames() {
        val vm = viewModel
        // Returns at once while radarProgress already equals busyProgress. The flag is set before
        // the request starts, so a second call during a load does not start an overlapping
        // request.
        if (vm.radarProgress.get() == vm.busyProgress) return
        vm.radarProgress.set(vm.busyProgress)
        // Stops the running frame timer so the old frame list stops advancing while the new one
        // loads.
        vm.timerDisposable?.dispose()
        // 雷达产品前20个url地址; the network mosaic has no forecast hour, so only past frames play
        (vm.repository as MainRepository).getRadar("http://203.0.113.10:10003/Services.aspx?service=RAD&user=USER_PLACEHOLDER&pass=PASSWORD_PLACEHOLDER&projectname=SampleProject-android&calltype=4&iquery=RAD.GetDataListByTypeCode|1|String;XBD_RADDATA2_P|Int32;20|Int32;-1|Int32;-1")
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(RadarFramesObserver(vm, Observable.error<Any>(NoSuchElementException())))
    }

    override fun initData(savedInstanceState: Bundle?) {
        // The parent's setup runs first, then the hosting activity is registered with
        // ActivityTracker.
        super.initData(savedInstanceState)
        ActivityTracker.track(activity)
    }
}
