package cn.com.cynovo.liveweather.ui.lite

/** The state of a load: under way, its data, or its error message. */
sealed class Resources<out T>

object Loading : Resources<Nothing>()

data class Success<T>(val data: T?) : Resources<T>()

data class Error(val message: String?) : Resources<Nothing>()
