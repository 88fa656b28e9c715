/*
 * Describes one selectable function entry: id, display name, code, icons for the selected and
 * unselected states, the canonical name of a fragment class, and a selection flag. Identity rests
 * on id alone through equals and hashCode, so two items with the same id match in lists and sets
 * whatever their other fields hold. Items can be copied with clone and passed between Android
 * components as a Parcelable.
 */
package cn.com.cynovo.henanmeteor.bean.main;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class FunctionItem implements Cloneable, Parcelable {

    private int id;
    /**
     * No constructor takes index; it is set only through setIndex.
     */
    private int index;
    private int selectedResId;
    private int unSelectedResId;
    private String name;
    private String code;
    private String fragmentCanonicalName;
    private boolean isSelected;

    public FunctionItem() {
    }

    public FunctionItem(int id, int selectedResId, int unSelectedResId, String name, String fragmentCanonicalName, boolean isSelected) {
        this.id = id;
        this.selectedResId = selectedResId;
        this.unSelectedResId = unSelectedResId;
        this.name = name;
        this.code = code;
        this.fragmentCanonicalName = fragmentCanonicalName;
        this.isSelected = isSelected;
    }

    @Override
    public Object clone() {
        // Because the class implements Cloneable, super.clone succeeds and returns a
        // field-by-field copy of every field, index and code included.
        try {
            return super.clone();
        } catch (CloneNotSupportedException ignored) {
        }
        return new FunctionItem(id, selectedResId, unSelectedResId, name,
                fragmentCanonicalName, isSelected);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FunctionItem)) return false;
        FunctionItem that = (FunctionItem) o;
        return id == that.id;
    }

    public String getCode() {
        return code;
    }

    public String getFragmentCanonicalName() {
        return fragmentCanonicalName;
    }

    public int getId() {
        return id;
    }

    public int getIndex() {
        return index;
    }

    public String getName() {
        return name;
    }

    public int getSelectedResId() {
        return selectedResId;
    }

    public int getUnSelectedResId() {
        return unSelectedResId;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setFragmentCanonicalName(String fragmentCanonicalName) {
        this.fragmentCanonicalName = fragmentCanonicalName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setSelectedResId(int selectedResId) {
        this.selectedResId = selectedResId;
    }

    public void setUnSelectedResId(int unSelectedResId) {
        this.unSelectedResId = unSelectedResId;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: three ints, three strings, then
     * one byte. Any change to one method must be mirrored in the other or the fields shift.
     */
    public FunctionItem(Parcel in) {
        id = in.readInt();
        selectedResId = in.readInt();
        unSelectedResId = in.readInt();
        name = in.readString();
        code = in.readString();
        fragmentCanonicalName = in.readString();
        // A nonzero byte means selected, matching the 1 or 0 that writeToParcel writes.
        isSelected = in.readByte() != 0;
    }

    /**
     * Lets Android rebuild single items and arrays of items from a Parcel.
     */
    public static final Creator<FunctionItem> CREATOR = new Creator<FunctionItem>() {
        @Override
        public FunctionItem createFromParcel(Parcel in) {
            return new FunctionItem(in);
        }

        @Override
        public FunctionItem[] newArray(int size) {
            return new FunctionItem[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(selectedResId);
        dest.writeInt(unSelectedResId);
        dest.writeString(name);
        dest.writeString(code);
        dest.writeString(fragmentCanonicalName);
        dest.writeByte((byte) (isSelected ? 1 : 0));
    }
}
