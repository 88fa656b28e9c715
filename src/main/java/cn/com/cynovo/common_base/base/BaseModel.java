/*
 * Parcelable base that writes nothing to a parcel; data-carrying subclasses must write their own
 * fields, and describeContents always reports 0.
 */
package cn.com.cynovo.common_base.base;

import android.os.Parcel;
import android.os.Parcelable;

public class BaseModel implements Parcelable {
    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    public static final Creator<BaseModel> CREATOR = new BaseModelCreator(15);
}
