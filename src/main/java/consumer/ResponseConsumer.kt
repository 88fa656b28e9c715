package consumer

import cn.com.cynovo.henanmeteor.bean.comprehensive.ImagePlay
import cn.com.cynovo.henanmeteor.bean.comprehensive.xradar.XRadarData
import cn.com.cynovo.henanmeteor.bean.comprehensive.xradar.XRadarOption
import cn.com.cynovo.henanmeteor.viewmodel.xradar.XRadarPageFragmentVM
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import io.reactivex.rxjava3.functions.Consumer

/**
 * The X-band radar answers: n 0/1 the radar list (rows ID, PID, CODE, NAME) made into the option
 * tree by PID, n 2 one radar's images in time order for the player.
 */
class ResponseConsumer(private val vm: XRadarPageFragmentVM, private val owner: Any, private val n: Int) : Consumer<Any> {

    override fun accept(answer: Any) {
        vm.dismissLoading()
        when (n) {
            0, 1 -> {
                val response = dutyResponse(answer)
                vm.dutyLiveData.value = response.duty
                vm.rootOption = XRadarOption()
                XRadarPageFragmentVM.fillOptionTree(response, vm.rootOption)
                vm.titlesLiveData.value = XRadarPageFragmentVM.buildOptionTitles(vm.rootOption)
            }
            2 -> {
                vm.contentLiveData.value = ImagePlay.listOf(answer)
                vm.refreshEvent.call()
            }
        }
    }

    companion object {
        private val GSON = Gson()

        /** The rows of a {Name, Rows} answer as the radar list (duty). */
        @JvmStatic
        fun dutyResponse(answer: Any?): XRadarData {
            val duty = JsonArray()
            ImagePlay.rows(answer).forEach { duty.add(it) }
            return GSON.fromJson(JsonObject().apply { add("duty", duty) }, XRadarData::class.java)
        }

    }
}
