/*
 * Reuses the impending-weather page as the second page of the radar pro screen. It fits under the
 * status bar and gives the time slider a fixed 50 dp height with no animation. Playback pauses
 * whenever the parent radar screen's scene is not 1.
 */
package cn.com.cynovo.henanmeteor.ui.comprehensive.radar.pro

import android.os.Bundle
import android.view.LayoutInflater
import cn.com.cynovo.henanmeteor.R
import cn.com.cynovo.henanmeteor.ui.comprehensive.impending.ImpendingFragment
import okio.DisplayUtils

/**
 * 雷达 pro 第二页
 */
open class RadarPageTwoFragment : ImpendingFragment() {

    /**
     * Marked final and left empty, so this page and its subclasses never run the parent's attach
     * marking.
     */
    final override fun markAttached() {}

    override fun initView(bundle: Bundle?) {
        super.initView(bundle)

        DisplayUtils.fitStatusBar(rootView)

        binding.let {
            // 调整滑块的高度
            it.timeSlider.run {
                // Changes the height on the existing layout params after the parent's initView has
                // set up the slider.
                layoutParams.height = DisplayUtils.dp2px(50f)

                // 设置不需要动画
                animationEnabled = false
            }
        }
    }

    /**
     * Final, so subclasses keep both the parent's observers and the scene listener below.
     */
    final override fun observeViewModel() {
        super.observeViewModel()

        // 监听 RadarFragment 的 sceneEvent
        (parentFragment as? RadarFragment)?.let { parent ->
            parent.sceneEvent.observe(this) {
                // 不在本页时暂停播放
                if (it != 1) {
                    // The listener exists only when the parent fragment is a RadarFragment. For
                    // any other host, no scene-based pausing takes place.
                    pausePlay()
                }
            }
        }
    }

    /**
     * Final, so every subclass inflates the same impending layout.
     */
    final override fun getLayoutId(inflater: LayoutInflater): Int = R.layout.impending_fragment
}
