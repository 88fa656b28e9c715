package common

import android.view.View
import cn.com.cynovo.henanmeteor.login.LoginVerifyFragment

/** The agreement dialog's links on the SMS-code screen: 0 opens the privacy policy, 1 the service agreement. */
class PolicyLinkListener(private val fragment: LoginVerifyFragment, private val n: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (n) {
            0 -> fragment.openWebPage("http://203.0.113.10:50001/app/privacy.html", "隐私政策")
            else -> fragment.openWebPage("http://203.0.113.10:50001/app/protocol.html", "服务协议")
        }
    }
}
