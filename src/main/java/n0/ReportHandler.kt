/*
 * Puts the delivered report on the report card, a null as empty text, and ends the card's loading
 * state.
 */
package n0

import androidx.lifecycle.Observer
import cn.com.cynovo.henanmeteor.ui.main.MainFragment

/** The live report text (实况速报) arrived. */
class ReportHandler(private val fragment: MainFragment) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        fragment.binding.tvReport.text = value?.toString() ?: ""
        fragment.binding.rankTab.showContent()
    }
}
