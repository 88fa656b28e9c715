package common

import android.content.DialogInterface
import cn.com.cynovo.henanmeteor.login.LoginVerifyFragment

/** "不同意" in the SMS-code screen's agreement dialog: closes it and leaves the agreement unticked. */
class CancelListener(private val fragment: LoginVerifyFragment, private val n: Int) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
