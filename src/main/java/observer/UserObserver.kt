package observer

import android.content.Intent
import android.widget.TextView
import androidx.lifecycle.Observer
import c0.LoginStateCleaner
import cn.com.cynovo.henanmeteor.R
import cn.com.cynovo.henanmeteor.bean.UserInfo
import cn.com.cynovo.henanmeteor.login.LoginActivity
import cn.com.cynovo.henanmeteor.ui.main.UserFragment

/**
 * Shows the signed-in user on the "我的" screen (n = 2). When the user is gone (logout or account
 * cancellation) the stored login is cleared and the SMS-code login opens in a new task.
 */
class UserObserver(private val fragment: UserFragment, private val n: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        if (value is UserInfo) {
            val view = fragment.view ?: return
            val phone = value.phone
            view.findViewById<TextView>(R.id.tv_user_phone).text =
                if (phone.length >= 11) phone.substring(0, 3) + "****" + phone.substring(7, 11) else phone
            view.findViewById<TextView>(R.id.tv_user_area).text = value.areaName
        } else if (value == null) {
            val context = fragment.requireContext()
            LoginStateCleaner.clear(context)
            val intent = Intent(context, LoginActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            fragment.startActivity(intent)
        }
    }
}
