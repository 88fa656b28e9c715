package cn.com.cynovo.henanmeteor.bean.push

/** An area chip of the push settings; isChose marks it chosen. */
data class PushSignalArea(var area: String, var isChose: Boolean)
