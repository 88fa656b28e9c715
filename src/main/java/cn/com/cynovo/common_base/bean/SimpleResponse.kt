/*
 * Holds a named table with column names and types as lists and rows as a nested string array;
 * equals and hashCode are overridden to compare that array by content.
 */
package cn.com.cynovo.common_base.bean

data class SimpleResponse(
    val Name: String,
    val FieldName: List<String>,
    val FieldType: List<String>,
    val Rows: Array<Array<String>>
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SimpleResponse

        if (Name != other.Name) return false
        if (FieldName != other.FieldName) return false
        if (FieldType != other.FieldType) return false
        // Arrays compare by reference, so contentDeepEquals checks every cell of every row
        // instead.
        if (!Rows.contentDeepEquals(other.Rows)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = Name.hashCode()
        result = 31 * result + FieldName.hashCode()
        result = 31 * result + FieldType.hashCode()
        // A deep content hash keeps hashCode consistent with the deep equals above.
        result = 31 * result + Rows.contentDeepHashCode()
        return result
    }
}
