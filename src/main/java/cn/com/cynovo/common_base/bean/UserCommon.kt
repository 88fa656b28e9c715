/*
 * Carries a token, a level and area codes; Serializable so Java serialization can store it.
 */
package cn.com.cynovo.common_base.bean

import java.io.Serializable

data class UserCommon(
    val token: String,
    val level: Int,
    val levelAdCode: String,
    val cityCode: String
): Serializable
