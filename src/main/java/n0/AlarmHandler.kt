/*
 * Shows only the first delivered warning on the home page's alarm label, in red, or the plain grey
 * label when the value is empty or not a list.
 */
package n0

import android.graphics.Color
import androidx.lifecycle.Observer
import cn.com.cynovo.henanmeteor.bean.main.Warn
import cn.com.cynovo.henanmeteor.ui.main.MainFragment

/** The warning signal in force at the place (MainFragmentVM.filterWarns) is shown on tv_alarm. */
class AlarmHandler(private val fragment: MainFragment) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val warn = (value as? List<*>)?.firstOrNull() as? Warn
        val alarm = fragment.binding.tvAlarm
        if (warn == null) {
            alarm.text = "预警信号"
            alarm.setTextColor(Color.DKGRAY)
        } else {
            // A missing type or level is left out: "暴雨" and "橙色" give "暴雨橙色预警".
            alarm.text = "${warn.SIGNALTYPE ?: ""}${warn.SIGNALLEVEL ?: ""}预警"
            alarm.setTextColor(Color.RED)
        }
    }
}
