package impending

import android.os.CountDownTimer
import cn.com.cynovo.henanmeteor.ui.impending.ImpendingFragment
import density.DensityUtils

/** Counts down to the next lightning refresh, which happens only while the layer is on. */
class ThunderCountDownTimer(private val fragment: ImpendingFragment, millis: Long) : CountDownTimer(millis, 1000L) {

    override fun onTick(millisUntilFinished: Long) {
    }

    override fun onFinish() {
        if (DensityUtils.thunderEnabled && fragment.isAdded) fragment.viewModel.loadThunder()
    }

    companion object {
        /** Lightning is refreshed every 5 minutes. */
        const val REFRESH_MILLIS = 5 * 60 * 1000L
    }
}
