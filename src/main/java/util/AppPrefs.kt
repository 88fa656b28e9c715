@file:JvmName("AppPrefs")

package util

import android.app.Application
import android.content.Context

/** Stores a string in the app's prefs file "weatherInfo". */
fun Application.putString(key: String, value: String?) {
    getSharedPreferences(AppUtils.PREFS, Context.MODE_PRIVATE).edit().putString(key, value).apply()
}

/** Stores a long in the app's prefs file "weatherInfo". */
fun Application.putLong(key: String, value: Long) {
    getSharedPreferences(AppUtils.PREFS, Context.MODE_PRIVATE).edit().putLong(key, value).apply()
}
