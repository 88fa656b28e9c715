package listener

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.com.cynovo.henanmeteor.ui.farmwork.FarmWorkChildFirstFragment
import com.github.gzuliyujiang.wheelpicker.contract.OnAddressPickedListener
import com.github.gzuliyujiang.wheelpicker.contract.OnDatePickedListener
import com.github.gzuliyujiang.wheelpicker.entity.CityEntity
import com.github.gzuliyujiang.wheelpicker.entity.CountyEntity
import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity
import pickerentity.FirstLevelArea
import pickerentity.SecondLevelArea
import pickerentity.ThirdLevelArea

/** Reloads the harvest table: on pull to refresh, for a picked day, or for a picked town. */
class FarmWorkRefreshListener(private val fragment: FarmWorkChildFirstFragment) :
    SwipeRefreshLayout.OnRefreshListener, OnDatePickedListener, OnAddressPickedListener {

    override fun onRefresh() {
        fragment.loadWorkList(fragment.getChoseTown())
    }

    override fun onDatePicked(year: Int, month: Int, day: Int) {
        val date = "$year-${FarmWorkChildFirstFragment.formatTwoDigits(month)}-${FarmWorkChildFirstFragment.formatTwoDigits(day)}"
        fragment.startTime = "$date 00:00:00"
        fragment.mBinding.tvDate.text = date
        fragment.loadWorkList(fragment.getChoseTown())
    }

    override fun onAddressPicked(province: ProvinceEntity?, city: CityEntity?, county: CountyEntity?) {
        // The picker's wheels hold the areas that AreaJsonParser made; a town is needed to load.
        val town = county as? ThirdLevelArea ?: return
        fragment.choseArea(province as FirstLevelArea, city as SecondLevelArea, town)
    }
}
