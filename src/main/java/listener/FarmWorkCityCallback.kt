package listener

import cn.com.cynovo.henanmeteor.bean.FarmWork
import cn.com.cynovo.henanmeteor.ui.farmwork.FarmWorkChildFirstFragment

/** Fills the harvest table with the villages of the loaded town (none when the load failed). */
class FarmWorkCityCallback(private val fragment: FarmWorkChildFirstFragment) : (List<FarmWork.Children>?) -> Unit {
    override fun invoke(value: List<FarmWork.Children>?) {
        fragment.mBinding.swipeRefresh.isRefreshing = false
        fragment.workList.clear()
        if (value != null) fragment.workList.addAll(value)
        fragment.adapter.notifyDataSetChanged()
    }
}
