package cn.com.cynovo.common_base.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * One service material or law text of a type's list: its title and issue time, and the PDF that
 * holds it (handed to the PDF viewer in the "infoList" bundle).
 */
class MaterialInfo() : Parcelable {
    var ID: String? = null
    var TITLE: String? = null
    var ISSUETIME: String? = null
    var PDFFILEPATH: String? = null
    var ADDTIME: String? = null

    constructor(parcel: Parcel) : this() {
        ID = parcel.readString()
        TITLE = parcel.readString()
        ISSUETIME = parcel.readString()
        PDFFILEPATH = parcel.readString()
        ADDTIME = parcel.readString()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(ID)
        dest.writeString(TITLE)
        dest.writeString(ISSUETIME)
        dest.writeString(PDFFILEPATH)
        dest.writeString(ADDTIME)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<MaterialInfo> {
        override fun createFromParcel(parcel: Parcel) = MaterialInfo(parcel)

        override fun newArray(size: Int): Array<MaterialInfo?> = arrayOfNulls(size)
    }
}
