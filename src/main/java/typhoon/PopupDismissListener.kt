package typhoon

import android.widget.PopupWindow
import cn.com.cynovo.henanmeteor.R
import cn.com.cynovo.henanmeteor.ui.TyphoonFragment

/** The forecast-duration dropdown closed: its arrow points down again. */
class PopupDismissListener(private val fragment: TyphoonFragment) : PopupWindow.OnDismissListener {
    override fun onDismiss() {
        fragment.binding.ivPredictArrow.setBackgroundResource(R.drawable.typhoon_arrow_down)
    }
}
