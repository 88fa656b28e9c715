package listener

import android.view.View
import cn.com.cynovo.henanmeteor.databinding.PushDialogLocChoseBinding
import cn.com.cynovo.henanmeteor.ui.PushSettingFragment

/** Confirm of the push settings' area sheet: commits the pending areas and closes the sheet. */
class LocConfirmListener(
    private val n: Int,
    private val owner: PushSettingFragment,
    private val binding: PushDialogLocChoseBinding
) : View.OnClickListener {

    override fun onClick(v: View) {
        owner.updateAreaSelection()
        owner.locDialog?.dismiss()
    }
}
