package helper

import android.view.View
import cn.com.cynovo.henanmeteor.login.LoginPwdFragment

/** The agreement dialog's links on the password screen: 0 opens the privacy policy, 1 the service agreement. */
class LinkClickListener(private val fragment: LoginPwdFragment, private val n: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (n) {
            0 -> fragment.openWebPage("http://203.0.113.10:50001/app/privacy.html", "隐私政策")
            else -> fragment.openWebPage("http://203.0.113.10:50001/app/protocol.html", "服务协议")
        }
    }
}
