package cn.com.cynovo.common_base.base;

import android.os.Parcel;
import android.os.Parcelable;

/** Parcelable creator; n selects the class it creates (15: BaseModel, which parcels no fields). */
public final class BaseModelCreator implements Parcelable.Creator<BaseModel> {
    public final int n;

    public BaseModelCreator(int n) {
        this.n = n;
    }

    @Override
    public BaseModel createFromParcel(Parcel source) {
        return new BaseModel();
    }

    @Override
    public BaseModel[] newArray(int size) {
        return new BaseModel[size];
    }
}
