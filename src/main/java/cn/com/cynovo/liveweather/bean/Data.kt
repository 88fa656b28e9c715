/*
 * Holds one rain value as an optional string, nested in LiveDesc.
 */
package cn.com.cynovo.liveweather.bean

class Data(var rain: String?)
