/*
 * Wraps one nullable text value in a data class with value equality.
 */
package cn.com.cynovo.common_base.bean

data class LiveReport(var contentText: String?)
