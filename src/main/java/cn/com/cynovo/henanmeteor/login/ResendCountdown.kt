package cn.com.cynovo.henanmeteor.login

import androidx.core.content.ContextCompat
import cn.com.cynovo.henanmeteor.R
import kotlin.jvm.internal.Ref

/**
 * The SMS-code screen's resend countdown (n 7): once a second it shows the seconds left on the
 * send button; at 0 the button is enabled and coloured again.
 */
class ResendCountdown(private val fragment: LoginVerifyFragment, private val seconds: Ref.IntRef, private val n: Int) : Runnable {

    override fun run() {
        val binding = fragment.binding ?: return
        val button = binding.sendCodeButton
        if (seconds.element > 0) {
            button.text = "${seconds.element}s后重新获取"
            seconds.element--
            fragment.handler.postDelayed(this, 1000L)
        } else {
            button.text = "获取验证码"
            button.isEnabled = true
            button.setBackgroundColor(ContextCompat.getColor(button.context, R.color.main_color))
        }
    }
}
