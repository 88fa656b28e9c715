package helper

import android.content.DialogInterface
import cn.com.cynovo.henanmeteor.login.LoginPwdFragment

/** The password screen's agreement dialog: 0 "同意" ticks the agreement and logs in, 1 "不同意" closes it. */
class DialogClickListener(private val fragment: LoginPwdFragment, private val n: Int) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        if (n == 0) {
            fragment.onClick(fragment.mBinding.agreementCheckBox)
            fragment.attemptLogin()
        }
    }
}
