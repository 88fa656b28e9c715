package observer

import cn.com.cynovo.henanmeteor.viewmodel.TyphoonFragmentVM
import io.reactivex.rxjava3.functions.Consumer
import toast.ToastUtil

/** The overlay frame lists: n 0 satellite answer, 1 satellite error, 2 radar answer, 3 radar error. */
class ImageConsumer(private val vm: TyphoonFragmentVM, private val n: Int) : Consumer<Any> {
    override fun accept(value: Any) {
        val loading = if (n < 2) vm.cloudLoading else vm.radarLoading
        if (n == 0 || n == 2) {
            vm.loadOverlay(value, loading)
        } else {
            loading.value = false
            ToastUtil.show("图像获取失败", 0)
        }
    }
}
