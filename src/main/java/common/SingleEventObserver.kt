package common

import androidx.lifecycle.Observer
import cn.com.cynovo.henanmeteor.login.LoginVerifyFragment

/** The SMS-code screen's one-off events (n 0): the code was sent, so the button counts down the given seconds. */
class SingleEventObserver(private val fragment: LoginVerifyFragment, private val n: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        if (value is Int) {
            fragment.startCountdown(value)
        }
    }
}
