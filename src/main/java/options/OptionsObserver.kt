package options

import androidx.lifecycle.Observer
import cn.com.cynovo.henanmeteor.bean.comprehensive.xradar.XRadarOption
import cn.com.cynovo.henanmeteor.ui.xradar.XRadarPageOneFragment

/** The chosen X-band radar (n 3): its name goes on the picker and its last 4 h of images are asked for. */
class OptionsObserver(private val page: XRadarPageOneFragment, private val n: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        val option = value as? XRadarOption ?: return
        page.binding.text1.text = option.getNAME()
        page.pageHelper.reload()
        XRadarPageOneFragment.requestRadarImage(page, option.getCODE())
    }
}
