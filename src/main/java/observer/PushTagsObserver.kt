/*
 * Turns a tags answer into a flat list of strings, stores it in the view model's rankList and sets
 * refreshEvent to true. A failed request sets refreshEvent to false and leaves rankList as it was.
 * Rows are read through RainRankObserver.rows, so the answer can be a bare array or an object with
 * Rows or rows.
 */
package observer

import cn.com.cynovo.henanmeteor.viewmodel.main.MainFragmentVM
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Keeps the user's push tags (INDEX.GetLabelByID) in rankList, so the push settings open without
 * asking again, and signals refreshEvent.
 */
class PushTagsObserver(private val vm: MainFragmentVM) : Observer<Any> {

    override fun onSubscribe(d: Disposable) {
        vm.addDisposable(d)
    }

    override fun onNext(t: Any) {
        val tags = ArrayList<String>()
        // A primitive row is one tag. For an object row, the value comes from the first of
        // Content, LABEL, TAG or TAGS that it has, or else from its first entry. That value is
        // split on commas, and blank pieces are dropped. For example, {"TAG":"a, b,,c"} gives a, b
        // and c.
        RainRankObserver.rows(t).forEach { row ->
            when {
                row.isJsonPrimitive -> tags.add(row.asString)
                row.isJsonObject -> {
                    val obj = row.asJsonObject
                    val key = arrayOf("Content", "LABEL", "TAG", "TAGS").firstOrNull { obj.has(it) }
                    val value = if (key != null) obj.get(key) else obj.entrySet().firstOrNull()?.value
                    if (value != null && value.isJsonPrimitive) {
                        value.asString.split(",").filter { it.isNotBlank() }.forEach { tags.add(it.trim()) }
                    }
                }
            }
        }
        // The list is replaced as a whole, even when it is empty, and duplicates are kept.
        vm.rankList = tags
        vm.refreshEvent.value = true
    }

    override fun onError(e: Throwable) {
        vm.refreshEvent.value = false
    }

    override fun onComplete() {
    }
}
