package android.support.v4.media;

import android.os.Parcel;
import android.os.Parcelable;

import cn.com.cynovo.common_base.base.BaseModel;

/** Parcelable creator; n selects the class it creates (15: BaseModel, which parcels no fields). */
public final class l_2 implements Parcelable.Creator<BaseModel> {
    public final int n;

    public l_2(int n) {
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
