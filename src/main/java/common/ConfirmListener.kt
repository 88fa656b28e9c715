package common

import android.content.DialogInterface
import cn.com.cynovo.henanmeteor.login.LoginVerifyFragment

/**
 * "同意" in the SMS-code screen's agreement dialog: ticks the agreement, then goes on with what
 * asked for it (type 1: send the code; 0: log in).
 */
class ConfirmListener(private val fragment: LoginVerifyFragment, private val type: Int) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        val binding = fragment.viewDataBinding
        fragment.onClick(binding.agreeIcon)
        if (type == 1) {
            fragment.onClick(binding.sendCodeButton)
        } else {
            fragment.submitLogin()
        }
    }
}
