package impending

import android.content.DialogInterface
import androidx.core.content.res.ResourcesCompat
import cn.com.cynovo.henanmeteor.R
import cn.com.cynovo.henanmeteor.ui.impending.ImpendingFragment

/** Dialogs of the nowcast map closed: 0 the GIF progress (the GIF is dropped), 1 the layer dialog. */
class CancelListener(private val fragment: ImpendingFragment, private val n: Int) : DialogInterface.OnCancelListener {

    override fun onCancel(dialog: DialogInterface) {
        when (n) {
            0 -> fragment.shareViewModel.clearState()
            else -> {
                fragment.binding.layerButton.setBackgroundResource(R.drawable.impending_layer_off)
                fragment.binding.layerText.setTextColor(ResourcesCompat.getColor(fragment.resources, R.color.impending_text_off, null))
            }
        }
    }
}
