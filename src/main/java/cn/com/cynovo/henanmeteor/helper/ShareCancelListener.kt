package cn.com.cynovo.henanmeteor.helper

import android.content.DialogInterface
import cn.com.cynovo.henanmeteor.ui.TyphoonFragment

/** n 1: the typhoon GIF dialog was cancelled: recording stops and pending frames are dropped. */
class ShareCancelListener(private val n: Int, private val fragment: TyphoonFragment) : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface?) {
        fragment.shareViewModel?.clearState()
        fragment.shareInProgress = false
    }
}
