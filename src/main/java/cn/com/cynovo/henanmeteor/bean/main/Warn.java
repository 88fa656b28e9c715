/*
 * Holds one warning signal row under the server's column names and passes it between components
 * either as Serializable or as Parcelable. The Parcel constructor and writeToParcel move the same
 * sixteen fields in the same order, and CREATOR rebuilds instances from a Parcel. valid is the
 * only field with a setter. isProvPublish and isCityPublish classify the issuer from the CITY and
 * COUNTY columns alone.
 */
package cn.com.cynovo.henanmeteor.bean.main;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * One warning signal row of the server ({Name, Rows}); field names are the server's columns.
 */
public class Warn implements Serializable, Parcelable {
    public String PROVINCE;
    public String CITY;
    public String COUNTY;
    public String STATIONNAME;
    public String STATIONID;
    /**
     * Coordinates are kept as text, so they need parsing before any numeric use.
     */
    public String STATIONLAT;
    public String STATIONLON;
    public String AREACODE;
    public String SIGNAL;
    public String SIGNALTYPE;
    public String SIGNALLEVEL;
    /** Issue time as digits (yyyyMMddHHmmss), compared as a number. */
    public String ISSUETIME;
    /** Issue time as "yyyy-MM-dd HH:mm:ss". */
    public String ISSUETIME2;
    /**
     * A primitive, so it is 0 unless set, never null.
     */
    public int SIGNALVALIDHOUR;
    /** "3" means revoked. */
    public String CHANGE;
    /**
     * Not a server column; it stays false until setValid is called, and it travels through the
     * Parcel as a byte.
     */
    public boolean valid;

    public Warn() {
    }

    protected Warn(Parcel in) {
        PROVINCE = in.readString();
        CITY = in.readString();
        COUNTY = in.readString();
        STATIONNAME = in.readString();
        STATIONID = in.readString();
        STATIONLAT = in.readString();
        STATIONLON = in.readString();
        AREACODE = in.readString();
        SIGNAL = in.readString();
        SIGNALTYPE = in.readString();
        SIGNALLEVEL = in.readString();
        ISSUETIME = in.readString();
        ISSUETIME2 = in.readString();
        SIGNALVALIDHOUR = in.readInt();
        CHANGE = in.readString();
        // A boolean goes through the Parcel as one byte, 1 for true and 0 for false; any non-zero
        // byte reads back as true.
        valid = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(PROVINCE);
        dest.writeString(CITY);
        dest.writeString(COUNTY);
        dest.writeString(STATIONNAME);
        dest.writeString(STATIONID);
        dest.writeString(STATIONLAT);
        dest.writeString(STATIONLON);
        dest.writeString(AREACODE);
        dest.writeString(SIGNAL);
        dest.writeString(SIGNALTYPE);
        dest.writeString(SIGNALLEVEL);
        dest.writeString(ISSUETIME);
        dest.writeString(ISSUETIME2);
        dest.writeInt(SIGNALVALIDHOUR);
        dest.writeString(CHANGE);
        dest.writeByte((byte) (valid ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Warn> CREATOR = new Creator<Warn>() {
        @Override
        public Warn createFromParcel(Parcel in) {
            return new Warn(in);
        }

        @Override
        public Warn[] newArray(int size) {
            return new Warn[size];
        }
    };

    public String getPROVINCE() {
        return PROVINCE;
    }

    public String getCITY() {
        return CITY;
    }

    public String getCOUNTY() {
        return COUNTY;
    }

    public String getSTATIONNAME() {
        return STATIONNAME;
    }

    public String getSTATIONID() {
        return STATIONID;
    }

    public String getSTATIONLAT() {
        return STATIONLAT;
    }

    public String getSTATIONLON() {
        return STATIONLON;
    }

    public String getAREACODE() {
        return AREACODE;
    }

    public String getSIGNAL() {
        return SIGNAL;
    }

    public String getSIGNALTYPE() {
        return SIGNALTYPE;
    }

    public String getSIGNALLEVEL() {
        return SIGNALLEVEL;
    }

    public String getISSUETIME() {
        return ISSUETIME;
    }

    public String getISSUETIME2() {
        return ISSUETIME2;
    }

    public int getSIGNALVALIDHOUR() {
        return SIGNALVALIDHOUR;
    }

    public String getCHANGE() {
        return CHANGE;
    }

    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    /** Issued by the province station: no city and no county. */
    public boolean isProvPublish() {
        // Blank means null or only whitespace, so a CITY of " " counts as missing; a row with both
        // columns blank counts as a province issue.
        return isBlank(CITY) && isBlank(COUNTY);
    }

    /** Issued by a city station: a city but no county. */
    public boolean isCityPublish() {
        // A row with a county is neither province nor city issued, so both methods return false
        // for it.
        return !isBlank(CITY) && isBlank(COUNTY);
    }

    private static boolean isBlank(String s) {
        // String.trim strips only characters up to U+0020, so a string of other whitespace, such
        // as a full-width space, is not treated as blank.
        return s == null || s.trim().isEmpty();
    }
}
