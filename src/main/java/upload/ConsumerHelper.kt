package upload

import cn.com.cynovo.henanmeteor.ui.weatherupload.WeatherUploadActivity
import io.reactivex.rxjava3.functions.Consumer
import toast.ToastUtil

/** The server's answer to a weather report: the report is in, so the screen closes. */
class ConsumerHelper(private val activity: WeatherUploadActivity) : Consumer<Any> {

    override fun accept(value: Any) {
        activity.dismissLoading()
        ToastUtil.show("上传成功，感谢您的反馈", 1)
        activity.finish()
    }
}
