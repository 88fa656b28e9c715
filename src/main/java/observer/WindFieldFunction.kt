/*
 * Serves as two flatMap steps of the wind-field chain. With n 2, it takes the first predict-time
 * row and requests the path record for that time. With any other n, it takes the first path
 * record, keeps it in vm.windPath and requests the u and v JSON. An answer with no rows returns
 * Observable.empty, so nothing further is requested.
 */
package observer

import cn.com.cynovo.henanmeteor.bean.typhoon.WindFieldPathEntity
import cn.com.cynovo.henanmeteor.bean.typhoon.WindPredictTimeEntity
import cn.com.cynovo.henanmeteor.viewmodel.TyphoonFragmentVM
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

/** The wind-field chain: n 2 latest predict time -> its JSON path record, n 1 path record -> the u/v JSON. */
class WindFieldFunction(private val vm: TyphoonFragmentVM, private val n: Int) : Function<Any, ObservableSource<Any>> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(value: Any): ObservableSource<Any> {
        if (n == 2) {
            val time = TyphoonFragmentVM.rows(value, WindPredictTimeEntity::class.java).firstOrNull()?.getPREDICTIONTIME()
                ?: return Observable.empty()
            return vm.model.getWindFieldJsonPath(pathUrl(time)) as Observable<Any>
        }
        val path = TyphoonFragmentVM.rows(value, WindFieldPathEntity::class.java).firstOrNull() ?: return Observable.empty()
        // This must be set before the data arrives, because ResultConsumer reads windPath to lay
        // out the grid.
        vm.windPath = path
        val file = path.getJSONFILEPATH()
        // A path that starts with "http" is used as it stands; any other path is prefixed with
        // SERVER.
        return vm.model.getWindFieldData(if (file.startsWith("http")) file else TyphoonFragmentVM.SERVER + file) as Observable<Any>
    }

    companion object {
        /**
         * The time is appended to the query as it is, without encoding.
         */
        @JvmStatic
        fun pathUrl(time: String): String =
            "http://203.0.113.10:10003/Weather/NWP?projectname=HenanMeteor-android&calltype=4&iquery=" +
                "Stream.GetDataByTypeCodeAndPredictionTime|1|String;D11_SKFC_10UV_P|DateTime;" + time
    }
}
