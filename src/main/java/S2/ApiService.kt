package S2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import cn.com.cynovo.henanmeteor.MyApp
import cn.com.cynovo.henanmeteor.bean.UserInfo
import java.io.IOException

/**
 * The signed-in user's home (saveUserInfo makes info the user the app reads, MyApp.userInfo) and
 * the readers of the app's asset files.
 */
object ApiService {

    @JvmStatic
    fun saveUserInfo(info: UserInfo) {
        MyApp.userInfo = info
    }

    /** The asset's text, or "" when it is missing. */
    @JvmStatic
    fun readAsset(context: Context, name: String): String = try {
        context.assets.open(name).use { it.readBytes().toString(Charsets.UTF_8) }
    } catch (e: IOException) {
        ""
    }

    /** The asset image, or null when it is missing. */
    @JvmStatic
    fun getBitmap(context: Context, name: String): Bitmap? = try {
        context.assets.open(name).use { BitmapFactory.decodeStream(it) }
    } catch (e: IOException) {
        null
    }

    @JvmStatic
    fun loadBitmap(context: Context, name: String): Bitmap? = getBitmap(context, name)
}
