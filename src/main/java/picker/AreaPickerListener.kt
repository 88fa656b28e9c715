package picker

import cn.com.cynovo.henanmeteor.ui.impending.ImpendingFragment
import com.github.gzuliyujiang.wheelpicker.contract.OnOptionPickedListener

/** The area picker ("城市选择") of the nowcast map: the chosen area is framed. */
class AreaPickerListener(private val fragment: ImpendingFragment, private val n: Int) : OnOptionPickedListener {

    override fun onOptionPicked(position: Int, item: Any?) {
        fragment.currentAreaIndex = position
        fragment.onAreaSelected(position)
    }
}
