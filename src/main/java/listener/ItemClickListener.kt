package listener

import android.view.View
import cn.com.cynovo.henanmeteor.ui.main.UserFragment
import cn.com.cynovo.henanmeteor.ui.warn.WarnsInfoFragment

/** Click handlers of a screen's dialog buttons and list items; owner is the screen, n the button. */
class ItemClickListener(private val owner: Any, private val n: Int) : View.OnClickListener, u.ItemListener {

    constructor(owner: Any) : this(owner, 0)

    /** A row of the warnings preview list opens its detail. */
    override fun onItemClick(position: Int) {
        if (owner is WarnsInfoFragment) owner.openDetail(position, ArrayList(owner.filteredList))
    }


    override fun onClick(v: View) {
        when (owner) {
            // The "注销账户" dialog: 0 confirms (server call), 1 cancels.
            is UserFragment -> {
                owner.cancelAccountDialog?.dismiss()
                if (n == 0) {
                    owner.viewModel.unregisterAccount()
                }
            }
        }
    }
}
