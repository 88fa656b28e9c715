package n0

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.com.cynovo.henanmeteor.bean.main.FunctionItem
import cn.com.cynovo.henanmeteor.helper.PageStatistics
import cn.com.cynovo.henanmeteor.ui.main.MainFragment
import com.umeng.analytics.MobclickAgent

/**
 * The home page's refresh and tile taps; n 0 is the pull-to-refresh, 1 to 4 the tile pagers (1 and
 * 3 live, 2 and 4 forecast). A tile adds its screen over the home page, with the back stack.
 */
class FunctionCallback(private val fragment: MainFragment, private val n: Int) : SwipeRefreshLayout.OnRefreshListener {

    /** Reloads every card: the alarm notices, and the place's cards once a place is known. */
    override fun onRefresh() {
        val vm = fragment.viewModel
        vm.loading.set(true)
        fragment.loadNotifyInfo()
        val location = vm.lastLocation
        if (location != null) {
            fragment.clearRankLists()
            fragment.loadWeatherData(location)
        } else {
            vm.loading.set(false)
        }
    }

    fun onFunctionClick(item: FunctionItem) {
        val target = try {
            Class.forName(item.fragmentCanonicalName).newInstance() as Fragment
        } catch (e: ReflectiveOperationException) {
            return
        }
        val code = item.code ?: ""
        val bundle = Bundle()
        when {
            code == "SK_JS_LITE" -> bundle.putString("latestElementFlagStr", "RAIN")
            code.endsWith("_LITE") -> bundle.putString("type_param", "type_lite")
            code.endsWith("_PRO") -> bundle.putString("type_param", "type_pro")
        }
        target.arguments = bundle
        fragment.parentFragmentManager.beginTransaction()
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            .addToBackStack(code)
            .add(fragment.containerId, target, code)
            .hide(fragment)
            .commit()
        PageStatistics.onPageStart(item.name)
        val params = HashMap<String, String>()
        params["moduleType"] = if (n == 1 || n == 3) "live" else "fcst"
        params["code"] = code
        MobclickAgent.onEvent(fragment.mContext, "main_function_click", params)
    }
}
