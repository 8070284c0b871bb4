/*
 * Holds one car entry tied to a business, with getters and setters, and makes it parcelable.
 * writeToParcel and the protected Parcel constructor walk the ten fields in the same order and
 * with the same types, and CREATOR connects that constructor to the Android framework. Any change
 * to the field list must be made in both places at once.
 */
package com.zendenor.insurance.model.fht.my.store.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.zendenor.insurance.base.vo.BaseVO;

public class StoreCar extends BaseVO {

    private String baoxianName;

    /**
     * Int rather than String, so it is moved with writeInt/readInt as the second value in the
     * parcel.
     */
    private int businessId;

    private String carUserName;

    /**
     * Stored as an int, while the three time fields below are strings; the parcel keeps each one
     * in its own type.
     */
    private int expDate;

    private int id;

    private String jcTime;

    private String mobile;

    private String njTime;

    private String nxTime;

    private String serialno;

    public String getBaoxianName() {
        return baoxianName;
    }

    public void setBaoxianName(String baoxianName) {
        this.baoxianName = baoxianName;
    }

    public int getBusinessId() {
        return businessId;
    }

    public void setBusinessId(int businessId) {
        this.businessId = businessId;
    }

    public String getCarUserName() {
        return carUserName;
    }

    public void setCarUserName(String carUserName) {
        this.carUserName = carUserName;
    }

    public int getExpDate() {
        return expDate;
    }

    public void setExpDate(int expDate) {
        this.expDate = expDate;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getJcTime() {
        return jcTime;
    }

    public void setJcTime(String jcTime) {
        this.jcTime = jcTime;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNjTime() {
        return njTime;
    }

    public void setNjTime(String njTime) {
        this.njTime = njTime;
    }

    public String getNxTime() {
        return nxTime;
    }

    public void setNxTime(String nxTime) {
        this.nxTime = nxTime;
    }

    public String getSerialno() {
        return serialno;
    }

    public void setSerialno(String serialno) {
        this.serialno = serialno;
    }

    /**
     * Returns the static CREATOR so code can reach the factory through a method call.
     */
    public static Parcelable.Creator<StoreCar> getCREATOR() {
        return CREATOR;
    }


    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The sequence here fixes the layout: String, int, String, int, int, then five Strings.
        // The reading constructor expects exactly this pattern.
        dest.writeString(this.baoxianName);
        dest.writeInt(this.businessId);
        dest.writeString(this.carUserName);
        dest.writeInt(this.expDate);
        dest.writeInt(this.id);
        dest.writeString(this.jcTime);
        dest.writeString(this.mobile);
        dest.writeString(this.njTime);
        dest.writeString(this.nxTime);
        dest.writeString(this.serialno);
    }

    /**
     * Leaves every field at its default (null or 0) for callers that fill it through setters.
     */
    public StoreCar() {
    }

    /**
     * Reads values in the order writeToParcel wrote them. Swapping two reads of the same type
     * would silently put data into the wrong field rather than fail.
     */
    protected StoreCar(Parcel in) {
        this.baoxianName = in.readString();
        this.businessId = in.readInt();
        this.carUserName = in.readString();
        this.expDate = in.readInt();
        this.id = in.readInt();
        this.jcTime = in.readString();
        this.mobile = in.readString();
        this.njTime = in.readString();
        this.nxTime = in.readString();
        this.serialno = in.readString();
    }

    /**
     * Android calls createFromParcel to rebuild a StoreCar from a parcel, and newArray to size
     * arrays when it unmarshals typed arrays.
     */
    public static final Creator<StoreCar> CREATOR = new Creator<StoreCar>() {
        @Override
        public StoreCar createFromParcel(Parcel source) {
            return new StoreCar(source);
        }

        @Override
        public StoreCar[] newArray(int size) {
            return new StoreCar[size];
        }
    };
}
