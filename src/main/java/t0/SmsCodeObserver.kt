package t0

import cn.com.cynovo.henanmeteor.bean.LoginResponse
import cn.com.cynovo.henanmeteor.viewmodel.LoginVM
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import util.putLong
import toast.ToastUtil

/**
 * The answer to LoginVM's SMS-code request: when the code was sent, its time is stored and the
 * screen counts the 120 s before another may be asked for; otherwise the server's reason is shown.
 */
class SmsCodeObserver(private val vm: LoginVM) : Observer<Any> {

    override fun onSubscribe(d: Disposable) {
        vm.addDisposable(d)
    }

    override fun onNext(value: Any) {
        vm.dismissLoading()
        val response = value as LoginResponse
        if (response.isRequestSucceed) {
            vm.app.putLong("login_verify_code_last_request_time", System.currentTimeMillis())
            vm.singleEvent.value = 120
        } else {
            ToastUtil.show(response.resultTips ?: "验证码发送失败", 1)
        }
    }

    override fun onError(e: Throwable) {
        vm.dismissLoading()
        ToastUtil.show("验证码发送失败，请检查网络", 1)
    }

    override fun onComplete() {
    }
}
