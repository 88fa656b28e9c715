package A0

import cn.com.cynovo.common_base.bean.StationInfo
import cn.com.cynovo.henanmeteor.bean.main.NotifyInfoData
import cn.com.cynovo.henanmeteor.bean.main.NotifyInfoDataX
import cn.com.cynovo.henanmeteor.viewmodel.main.MainFragmentVM
import com.google.gson.Gson
import com.google.gson.JsonElement
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import observer.RainRankObserver
import util.AppUtils

/**
 * Hands the home page's answers to its view model; n is the request: 0 the alarm notices
 * (lastWarn), 5 the impending report (weatherLiveData), 7 the nearest station (stationLiveData, lastCity),
 * 8 the four service-material lists zipped by ZipCombiner (warnLiveData).
 */
class ResponseConsumer(private val vm: MainFragmentVM, private val n: Int) : Observer<Any> {

    override fun onSubscribe(d: Disposable) {
        vm.addDisposable(d)
    }

    override fun onNext(t: Any) {
        when (n) {
            0 -> vm.lastWarn.value = notices(t)
            5 -> vm.weatherLiveData.value = lines(RainRankObserver.rows(t), "CONTENT", "TEXTCONTENT", "TITLE")
            7 -> {
                val row = RainRankObserver.rows(t).firstOrNull()
                vm.stationInfo = if (row == null) null else GSON.fromJson(row, StationInfo::class.java)
                // the station page opened from the line shows this hour, as from the rank card
                vm.lastCity = AppUtils.formatTime(System.currentTimeMillis() - vm.refreshInterval).substring(0, 14) + "00:00"
                vm.stationLiveData.value = vm.stationInfo
                vm.loading.set(false)
            }
            8 -> {
                val titles = ArrayList<String>()
                (t as List<*>).forEach { titles.addAll(lines(RainRankObserver.rows(it), "TITLE")) }
                vm.warnLiveData.value = titles
            }
        }
    }

    override fun onError(e: Throwable) {
        when (n) {
            0 -> vm.lastWarn.value = NotifyInfoData()
            5 -> vm.weatherLiveData.value = ArrayList<String>()
            7 -> {
                vm.stationLiveData.value = null
                vm.loading.set(false)
            }
            8 -> vm.warnLiveData.value = ArrayList<String>()
        }
    }

    override fun onComplete() {
    }

    /** The answer as NotifyInfoData: {datas:[{content}]} or {Name, Rows:[{datas:[{content}]} or {content}]}. */
    private fun notices(t: Any): NotifyInfoData {
        val tree = GSON.toJsonTree(t)
        if (tree.isJsonObject && tree.asJsonObject.has("datas")) {
            return GSON.fromJson(tree, NotifyInfoData::class.java)
        }
        val data = NotifyInfoData()
        // each row is a NotifyInfoData {datas:[{content}]} (the typed answer), or one {content}
        RainRankObserver.rows(t).forEach { row ->
            if (row.isJsonObject && row.asJsonObject.has("datas")) data.datas.addAll(GSON.fromJson(row, NotifyInfoData::class.java).datas)
            else lines(listOf(row), "content", "CONTENT").forEach { data.datas.add(NotifyInfoDataX(it)) }
        }
        return data
    }

    /** One text a row: the first of the keys present, else the row's first text. */
    private fun lines(rows: List<JsonElement>, vararg keys: String): ArrayList<String> {
        val list = ArrayList<String>()
        rows.forEach { row ->
            if (!row.isJsonObject) return@forEach
            val obj = row.asJsonObject
            val key = keys.firstOrNull { obj.has(it) && obj.get(it).isJsonPrimitive }
            val value = if (key != null) obj.get(key) else obj.entrySet().firstOrNull { it.value.isJsonPrimitive }?.value
            value?.asString?.takeIf { it.isNotBlank() }?.let { list.add(it) }
        }
        return list
    }

    companion object {
        private val GSON = Gson()
    }
}
