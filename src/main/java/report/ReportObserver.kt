package report

import cn.com.cynovo.henanmeteor.viewmodel.main.MainFragmentVM
import com.google.gson.Gson
import io.reactivex.rxjava3.observers.DisposableObserver
import observer.RainRankObserver

/**
 * Puts the live report text (实况速报) into reportText: the answer's contentText, or that of its
 * first row. A failure is shown on the report card (windLiveData).
 */
class ReportObserver(private val vm: MainFragmentVM) : DisposableObserver<Any?>() {

    override fun onNext(t: Any?) {
        val tree = Gson().toJsonTree(t)
        var text: String? = null
        if (tree.isJsonObject && tree.asJsonObject.has("contentText")) {
            text = tree.asJsonObject.get("contentText").takeIf { it.isJsonPrimitive }?.asString
        } else {
            val row = RainRankObserver.rows(t).firstOrNull()
            if (row != null && row.isJsonObject) {
                val obj = row.asJsonObject
                val value = obj.get("contentText") ?: obj.entrySet().firstOrNull { it.value.isJsonPrimitive }?.value
                text = value?.takeIf { it.isJsonPrimitive }?.asString
            }
        }
        vm.reportText.value = if (text.isNullOrBlank()) "暂无内容" else text
    }

    override fun onError(e: Throwable) {
        vm.windLiveData.value = "实况速报加载失败"
    }

    override fun onComplete() {
    }
}
