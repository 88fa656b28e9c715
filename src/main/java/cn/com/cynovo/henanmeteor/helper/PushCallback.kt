package cn.com.cynovo.henanmeteor.helper

import android.app.NotificationManager
import com.umeng.message.IUmengCallback

/**
 * Result of switching push on (n 0) or off (n 1): once off, the notifications already shown are
 * cleared too.
 */
class PushCallback(private val manager: NotificationManager, private val n: Int) : IUmengCallback {

    override fun onSuccess() {
        if (n == 1) {
            manager.cancelAll()
        }
    }
}
