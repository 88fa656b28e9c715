package observer

import cn.com.cynovo.henanmeteor.bean.main.LiveRankComparable
import cn.com.cynovo.henanmeteor.viewmodel.main.MainFragmentVM
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import rain.RainPeriod

/**
 * Fills one live rank list of the home page from a {Name, Rows} answer. renderListType 1 keeps
 * every row (whole province), 0 keeps the rows of areaName. n picks the list: 0 rain (warnData),
 * 1 wind (rankData), 2 visibility (stationData). Rows keep the server's ranking.
 */
class RainRankObserver(
    private val vm: MainFragmentVM,
    private val renderListType: Int,
    private val period: RainPeriod,
    private val areaName: String,
    private val n: Int
) : Observer<Any> {

    override fun onSubscribe(d: Disposable) {
        vm.addDisposable(d)
    }

    override fun onNext(t: Any) {
        val list = ArrayList<LiveRankComparable>()
        rows(t).forEach { row ->
            val rank = GSON.fromJson(row, LiveRankComparable::class.java)
            if (rank.compareValue == null && row.isJsonObject) {
                rank.compareValue = valueOf(row.asJsonObject)
            }
            rank.title = period.label
            if (renderListType == 1) list.add(rank) else MainFragmentVM.filterRank(vm, areaName, list, rank)
        }
        // Rows without a RANKING keep their place; the ranked rows are put in RANKING order in theirs.
        val slots = list.indices.filter { list[it].RANKING > 0 }
        val ranked = slots.map { list[it] }.sortedBy { it.RANKING }
        slots.forEachIndexed { i, s -> list[s] = ranked[i] }
        when (n) {
            0 -> vm.warnData.value = list
            1 -> vm.rankData.value = list
            else -> vm.stationData.value = list
        }
    }

    override fun onError(e: Throwable) {
        vm.rainLiveData.value = period.label + "加载失败"
    }

    override fun onComplete() {
    }

    private fun valueOf(row: JsonObject): Double? {
        for (key in VALUE_KEYS) {
            val v = row.get(key)
            if (v != null && v.isJsonPrimitive) return v.asString.toDoubleOrNull()
        }
        return null
    }

    companion object {
        private val GSON = Gson()
        private val VALUE_KEYS = arrayOf("VALUE", "RAIN_SUM_VALUE", "RAIN", "RAINSUM", "WINDSPEED", "WINDEXMAX", "VISIBILITY", "VIS")

        /** The rows of a {Name, Rows} answer, whatever class it was read into. */
        @JvmStatic
        fun rows(answer: Any?): List<JsonElement> {
            val tree = GSON.toJsonTree(answer)
            val rows = when {
                tree.isJsonArray -> tree.asJsonArray
                tree.isJsonObject && tree.asJsonObject.has("Rows") -> tree.asJsonObject.get("Rows")
                tree.isJsonObject && tree.asJsonObject.has("rows") -> tree.asJsonObject.get("rows")
                else -> null
            }
            return if (rows != null && rows.isJsonArray) rows.asJsonArray.toList() else emptyList()
        }
    }
}
