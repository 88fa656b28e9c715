package widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.os.Handler
import android.os.Looper
import cn.com.cynovo.common_base.http.RetrofitClient
import cn.com.cynovo.henanmeteor.bean.main.LocationPrev
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.Request
import util.AppUtils
import java.util.concurrent.Executors

/** What one kind of widget shows; every placed widget of its provider is drawn from it. */
abstract class WidgetState(private val provider: Class<out AppWidgetProvider>) {

    fun ids(context: Context): IntArray =
        AppWidgetManager.getInstance(context).getAppWidgetIds(ComponentName(context, provider))

    /** Reloads the data of the placed widgets and redraws them. */
    abstract fun update(context: Context)

    companion object {
        /** Loads run one at a time off the main thread; their results are drawn on it. */
        @JvmField val worker = Executors.newSingleThreadExecutor()
        @JvmField val main = Handler(Looper.getMainLooper())

        /** The place chosen for the widgets (WidgetLocationsFragment), or null. */
        @JvmStatic
        fun chosenPlace(context: Context): LocationPrev? {
            val json = AppUtils.getString(context, "widget_chose_locatiion", AppUtils.PREFS) ?: return null
            return runCatching { Gson().fromJson(json, LocationPrev::class.java) }.getOrNull()
        }

        /** The Rows of the weather server's {Name, Rows} answer to url (blocking). */
        @JvmStatic
        fun rows(url: String): List<JsonObject> {
            if (RetrofitClient.okHttpClient == null) RetrofitClient()
            RetrofitClient.okHttpClient.newCall(Request.Builder().url(url).build()).execute().use { response ->
                val tree = JsonParser.parseString(response.body!!.string())
                val rows = if (tree.isJsonObject) tree.asJsonObject.get("Rows") else tree
                return if (rows != null && rows.isJsonArray) rows.asJsonArray.filter { it.isJsonObject }.map { it.asJsonObject } else emptyList()
            }
        }

        fun JsonObject.text(key: String): String? = get(key)?.takeIf { it.isJsonPrimitive }?.asString
    }
}
