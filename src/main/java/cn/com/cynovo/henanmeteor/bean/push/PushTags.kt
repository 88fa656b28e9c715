/*
 * Holds a named group of push tags and its rows; every field is nullable and mutable.
 */
package cn.com.cynovo.henanmeteor.bean.push

data class PushTags(
    var Name: String?,
    var Rows: List<Row>?
) {
    /**
     * Gives the same text the data-class default would, with each row printed through
     * Row.toString.
     */
    override fun toString(): String {
        return "PushTags(Name=$Name, Rows=$Rows)"
    }

    data class Row(
        var Content: String?,
        var CreateTime: String?,
        var ID: Int?,
        var USERID: String?
    ) {
        override fun toString(): String {
            return "Row(Content=$Content, CreateTime=$CreateTime, ID=$ID, USERID=$USERID)"
        }
    }
}
