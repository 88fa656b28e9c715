package typhoon

import cn.com.cynovo.henanmeteor.bean.typhoon.CurrTyphoonEntity
import cn.com.cynovo.henanmeteor.ui.TyphoonFragment
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

/**
 * The history panel's picks: n 0 a typhoon row (its track is fetched and drawn, animated), n 1 a
 * year (the typhoons of that year are listed).
 */
class HistoryItemClickListener(private val n: Int, private val fragment: TyphoonFragment, private val typhoons: List<*>) {

    fun onItemClick(position: Int) {
        if (n == 1) {
            fragment.historyPosition = position
            val year = fragment.historyYearsAdapter!!.years[position]
            fragment.setHistoryList(typhoonsOf(typhoons, year))
            return
        }
        val entity = fragment.historyDescAdapter!!.data[position] as? CurrTyphoonEntity ?: return
        if (entity.CODE == null) return
        val vm = fragment.viewModel
        vm.showLoading()
        vm.addDisposable(vm.loadDetails(listOf(entity)).flatMap { vm.loadForecasts(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ tracks ->
                vm.dismissLoading()
                vm.shownTyphoons = listOf(entity)
                fragment.showTracks(tracks, true)
            }, { vm.dismissLoading() }))
    }

    companion object {
        /** The typhoons of one year, in list order. */
        @JvmStatic
        fun typhoonsOf(typhoons: List<*>, year: String): List<CurrTyphoonEntity> =
            typhoons.filterIsInstance<CurrTyphoonEntity>().filter { it.getYEAR() == year }
    }
}
