package cn.com.cynovo.henanmeteor.helper

import cn.com.cynovo.henanmeteor.MyApp
import com.umeng.message.PushAgent
import com.umeng.message.tag.TagManager

/**
 * The push service's tag manager, made on first use (MainActivity touches it on start so the
 * push tags are ready before the home page reads them).
 */
object PushHelper {
    @JvmStatic
    val tagHelper: TagManager by lazy { PushAgent.getInstance(MyApp.context).tagManager }
}
