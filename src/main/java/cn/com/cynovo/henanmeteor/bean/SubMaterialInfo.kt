/*
 * Holds one material record (region codes and names, title, type, attachment name, PDF path, add
 * time), all nullable and mutable.
 */
package cn.com.cynovo.henanmeteor.bean

/**
 * County code and name are Any?, so callers must check their type before using them as text.
 */
data class SubMaterialInfo(
    var CITYCODE: String?,  //410200
    var CITYNAME: String?,  //开封市
    var COUNTYCODE: Any?,  //410211
    var COUNTYNAME: Any?,  //祥符区
    var ID: String?,  //58
    var PROVINCECODE: String?,  //410000
    var PROVINCENAME: String?,  //河南省
    var addtime: String?,
    var entiyname: String?,  //附件名
    var pdfPath: String?,
    var titlename: String?, //标题
    var typename: String?//雷电灾害
)
