/*
 * Routes a nowcast answer by n. The cloud frames go to the view model in order. Either failure
 * completes its progress bar, logs the value and shows a short toast.
 */
package consumer

import cn.com.cynovo.henanmeteor.viewmodel.impending.ImpendingFragmentVM
import io.reactivex.rxjava3.functions.Consumer
import radar.RadarFramesObserver
import toast.ToastUtil
import util.EventLogger

/** Nowcast answers: 0 the cloud frames (FY-4A, 10), 1 the cloud request failed, 2 the point forecast failed. */
class ResultHandler(private val vm: ImpendingFragmentVM, private val n: Int) : Consumer<Any> {

    override fun accept(value: Any) {
        when (n) {
            0 -> {
                val frames = RadarFramesObserver.entities(value)
                // selectedType takes the frame count, so an empty answer sets it to 0.
                vm.selectedType = frames.size
                vm.setRadarData(RadarFramesObserver.ordered(frames, emptyList()))
            }
            1 -> {
                vm.windProgress.set(1.0f)
                EventLogger.error("cloud: $value")
                ToastUtil.show("云图加载失败", 1)
            }
            else -> {
                vm.infoProgress.set(1.0f)
                EventLogger.error("point forecast: $value")
                ToastUtil.show("预报加载失败", 1)
            }
        }
    }
}
