package dialog

import android.view.View
import androidx.appcompat.app.AlertDialog
import cn.com.cynovo.henanmeteor.ui.main.UserFragment

/** The confirm button of a screen's dialog; n says which dialog: 5 is the "退出登录" confirm. */
class DialogClickListener(private val n: Int, private val owner: Any, private val dialog: AlertDialog) : View.OnClickListener {

    override fun onClick(v: View) {
        dialog.dismiss()
        when (owner) {
            // Logout: the user is gone, so UserObserver clears the login and opens the login screen.
            is UserFragment -> if (n == 5) owner.viewModel.userLiveData.value = null
        }
    }
}
