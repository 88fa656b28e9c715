package upload

import cn.com.cynovo.henanmeteor.ui.weatherupload.WeatherUploadActivity
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import toast.ToastUtil

/**
 * The server's answer to a weather report: the report is in, so the screen closes; on a failure
 * the loading closes and the screen stays for another try.
 */
class UploadObserver(private val activity: WeatherUploadActivity) : Observer<Any> {

    override fun onSubscribe(d: Disposable) {
    }

    override fun onNext(value: Any) {
        activity.dismissLoading()
        ToastUtil.show("上传成功，感谢您的反馈", 1)
        activity.finish()
    }

    override fun onError(e: Throwable) {
        activity.dismissLoading()
        ToastUtil.show("上传失败，请检查网络", 1)
    }

    override fun onComplete() {
    }
}
