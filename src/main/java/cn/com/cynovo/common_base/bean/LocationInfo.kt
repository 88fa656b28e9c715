/*
 * Holds a place as administrative names, area codes, coordinates and a point of interest, and
 * supports both Android Parcel passing and Java serialization. writeToParcel and the Parcel
 * constructor share one field order, which differs from declaration order. Nullable text fields
 * are written through getters that turn null into an empty string, so a parcel round trip turns
 * null into "".
 */
package cn.com.cynovo.common_base.bean

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable
import city.CityCodeUtils

class LocationInfo() : Parcelable, Serializable {
    var province: String = ""

    var city: String = ""

    // Null is stored as set, but read back as ""
    var district: String? = null
        get() = field ?: ""

    var street: String? = null
        get() = field ?: ""

    var adCode: String = ""

    var cityAdCode: String = ""

    var address: String? = null
        get() = field ?: ""

    /**
     * Coordinates default to 0.0 when never set.
     */
    var longitude = 0.0
    var latitude = 0.0
    var poiID: String? = null
        get() = field ?: ""

    var poiName: String? = null
        get() = field ?: ""

    var isCurrLoc = false

    /**
     * 模糊地点
     */
    fun coarseLoc(): String {
        // Passes the district getter value, so an unset district arrives as an empty string rather
        // than null.
        return CityCodeUtils.concat(province, city, district)
    }

    fun isInProv(): Boolean {
        // Substring match, so any province name containing 河南 counts.
        return province.contains("河南")
    }

    override fun toString(): String {
        return "LocationInfo{" +
                "province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", district='" + district + '\'' +
                ", street='" + street + '\'' +
                ", address='" + address + '\'' +
                ", adCode='" + adCode + '\'' +
                ", cityAdCode='" + cityAdCode + '\'' +
                ", longitude=" + longitude +
                ", latitude=" + latitude +
                ", poi='" + poiID + '\'' +
                ", poiName='" + poiName + '\'' +
                ", isCurrLoc=" + isCurrLoc +
                '}'
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Keep this order identical to the Parcel constructor; moving one write shifts every later
     * read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(province)
        dest.writeString(city)
        dest.writeString(district)
        dest.writeString(street)
        dest.writeString(address)
        dest.writeString(poiName)
        dest.writeString(adCode)
        dest.writeString(cityAdCode)
        dest.writeString(poiID)
        dest.writeDouble(longitude)
        dest.writeDouble(latitude)
        // Flag stored as one byte, 1 or 0; the reader treats any non-zero byte as true.
        dest.writeByte((if (isCurrLoc) 1 else 0).toByte())
    }

    constructor(parcel: Parcel) : this() {
        // Non-null fields fall back to "" when readString returns null; nullable fields keep
        // whatever was read.
        province = parcel.readString() ?: ""
        city = parcel.readString() ?: ""
        district = parcel.readString()
        street = parcel.readString()
        address = parcel.readString()
        poiName = parcel.readString()
        adCode = parcel.readString() ?: ""
        cityAdCode = parcel.readString() ?: ""
        poiID = parcel.readString()
        longitude = parcel.readDouble()
        latitude = parcel.readDouble()
        isCurrLoc = parcel.readByte().toInt() != 0
    }

    /**
     * Named CREATOR so Android can find it as the static field on LocationInfo when rebuilding
     * instances.
     */
    companion object CREATOR : Parcelable.Creator<LocationInfo> {
        override fun createFromParcel(parcel: Parcel): LocationInfo {
            return LocationInfo(parcel)
        }

        override fun newArray(size: Int): Array<LocationInfo?> {
            return arrayOfNulls(size)
        }
    }
}
