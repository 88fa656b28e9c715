/*
 * Carries one picked or current place between screens as a Parcelable. writeToParcel writes the
 * two coordinates and then the six text fields, and the Parcel constructor reads them back in the
 * same order. CREATOR rebuilds instances on the receiving side. toString gives a readable dump of
 * all the fields.
 */
package cn.com.cynovo.henanmeteor.bean.main

import android.os.Parcel
import android.os.Parcelable

/**
 * A place chosen in the location picker (or the current one), handed back in the "location" bundle.
 */
class LocationPrev() : Parcelable {
    var latitude = 0.0
    var longitude = 0.0
    var province: String? = null
    var city: String? = null
    var district: String? = null
    var address: String? = null
    var poiName: String? = null
    var adCode: String? = null

    /**
     * The reads must follow the exact order and types of writeToParcel; a new field has to be
     * added at the same place in both.
     */
    constructor(parcel: Parcel) : this() {
        latitude = parcel.readDouble()
        longitude = parcel.readDouble()
        province = parcel.readString()
        city = parcel.readString()
        district = parcel.readString()
        address = parcel.readString()
        poiName = parcel.readString()
        adCode = parcel.readString()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeDouble(latitude)
        dest.writeDouble(longitude)
        dest.writeString(province)
        dest.writeString(city)
        dest.writeString(district)
        dest.writeString(address)
        dest.writeString(poiName)
        dest.writeString(adCode)
    }

    override fun describeContents() = 0

    override fun toString(): String {
        return "LocationPrev(province=$province, city=$city, district=$district, address=$address, " +
                "poiName=$poiName, adCode=$adCode, longitude=$longitude, latitude=$latitude)"
    }

    companion object CREATOR : Parcelable.Creator<LocationPrev> {
        override fun createFromParcel(parcel: Parcel) = LocationPrev(parcel)

        override fun newArray(size: Int): Array<LocationPrev?> = arrayOfNulls(size)
    }
}
