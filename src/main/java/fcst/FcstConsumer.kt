/*
 * Turns the answer of a forecast-query page into a list of FcstImage and sets it on the view
 * model. An error sets an empty list instead, and both paths first dismiss the loading indicator.
 * The subscription is handed to the view model through addDisposable.
 */
package fcst

import cn.com.cynovo.henanmeteor.bean.comprehensive.fcstweather.FcstRank
import cn.com.cynovo.henanmeteor.viewmodel.fcstweather.FcstWeatherPageVM
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Answer of a forecast-query page's latest-images query: the images of the newest prediction
 * time, in forecast-period order (one a tab), go to imageLiveData.
 */
class FcstConsumer(
    private val vm: FcstWeatherPageVM,
    private val owner: Any,
    private val tabIndex: Int,
    private val callback: FcstCallback,
    private val refresh: Boolean,
    private val n: Int
) : Observer<Any> {

    /** One forecast period's image and its station ranking. */
    class FcstImage(val time: String, val period: String, val url: String, val ranks: List<FcstRank>)

    override fun onSubscribe(d: Disposable) {
        vm.addDisposable(d)
    }

    override fun onNext(t: Any) {
        vm.dismissLoading()
        vm.imageLiveData.value = latestImages(t)
    }

    override fun onError(e: Throwable) {
        vm.dismissLoading()
        vm.imageLiveData.value = emptyList<FcstImage>()
    }

    override fun onComplete() {}

    companion object {
        private val GSON = Gson()

        /** The rows of the newest PREDICTIONTIME, ordered by FORECASTTIME. */
        @JvmStatic
        fun latestImages(answer: Any?): List<FcstImage> {
            // toJsonTree accepts any object Gson can serialise; an answer with no Rows array, or
            // with rows that lack PREDICTIONTIME, gives an empty list.
            val tree = GSON.toJsonTree(answer)
            val rows = (if (tree.isJsonObject) tree.asJsonObject.get("Rows") else null)
                ?.takeIf { it.isJsonArray }?.asJsonArray?.filter { it.isJsonObject }?.map { it.asJsonObject }
                ?: return emptyList()
            // PREDICTIONTIME values are compared as text, so the maximum is the newest only while
            // they all share one fixed-width format.
            val latest = rows.mapNotNull { it.text("PREDICTIONTIME") }.maxOrNull() ?: return emptyList()
            // Rows of older prediction times are dropped. The rest are sorted by FORECASTTIME as
            // text, and a row without it sorts first as empty.
            return rows.filter { it.text("PREDICTIONTIME") == latest }
                .sortedBy { it.text("FORECASTTIME").orEmpty() }
                .map { row ->
                    val ranks: List<FcstRank> = row.get("RANK")?.takeIf { it.isJsonArray }
                        ?.let { GSON.fromJson(it, object : TypeToken<List<FcstRank>>() {}.type) } ?: emptyList()
                    // A row with no RANK array gets an empty ranking; a missing FORECASTTIME or
                    // FILEPATH becomes an empty string.
                    FcstImage(latest, row.text("FORECASTTIME").orEmpty(), row.text("FILEPATH").orEmpty(), ranks)
                }
        }

        /**
         * Only primitive values are read as text; a JSON null, object or array counts as absent.
         */
        private fun JsonObject.text(key: String): String? =
            get(key)?.takeIf { it.isJsonPrimitive }?.let(JsonElement::getAsString)
    }
}
