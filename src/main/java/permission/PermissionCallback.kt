package permission

import cn.com.cynovo.common_base.base.BaseFragment
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import toast.ToastUtil

/**
 * The answer to the phone-state request behind one-tap login (n 1: SMS-code screen, 0: password
 * screen). One-tap login needs the carrier's number service, which this device does not have, so
 * either way the user is sent to the code or password login.
 */
class PermissionCallback(private val fragment: BaseFragment<*, *>, private val n: Int) : Observer<Boolean> {

    override fun onSubscribe(d: Disposable) {
    }

    override fun onNext(granted: Boolean) {
        fragment.dismissLoading()
        ToastUtil.show(if (granted) "本机号码一键登录不可用，请使用验证码或密码登录" else "未获得电话权限，无法一键登录", 1)
    }

    override fun onError(e: Throwable) {
        fragment.dismissLoading()
    }

    override fun onComplete() {
    }
}
