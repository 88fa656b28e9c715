package permission

import cn.com.cynovo.common_base.base.BaseFragment
import cn.com.cynovo.henanmeteor.viewmodel.LoginVM
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import numberauth.NumberAuth
import toast.ToastUtil

/**
 * The answer to the phone-state request behind one-tap login (n 1: SMS-code screen, 0: password
 * screen). Granted, the carrier's number service gives a token for the device's number and the
 * login VM signs in with it; refused, or without a number, the user is sent to the code or
 * password login.
 */
class PermissionCallback(private val fragment: BaseFragment<*, *>, private val n: Int) : Observer<Boolean> {

    override fun onSubscribe(d: Disposable) {
    }

    override fun onNext(granted: Boolean) {
        if (!granted) {
            fragment.dismissLoading()
            ToastUtil.show("未获得电话权限，无法一键登录", 1)
            return
        }
        NumberAuth.getToken(object : NumberAuth.Callback {
            override fun onToken(token: String, verifyId: String) {
                (fragment.viewModel as LoginVM).loginOneKey(token, verifyId)
            }

            override fun onFailed(reason: String) {
                fragment.dismissLoading()
                ToastUtil.show("本机号码一键登录不可用，请使用验证码或密码登录", 1)
            }
        })
    }

    override fun onError(e: Throwable) {
        fragment.dismissLoading()
    }

    override fun onComplete() {
    }
}
