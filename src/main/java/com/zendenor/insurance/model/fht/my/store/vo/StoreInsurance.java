/*
 * Holds one insurance reminder entry for a business: car and owner details plus time strings. It
 * can cross component boundaries as a Parcel. writeToParcel sends the eleven fields in a fixed
 * order, the protected Parcel constructor reads them back in that order, and CREATOR hands the
 * constructor to the framework. The write and read sequences are the only contract between the two
 * sides, so both must change together.
 */
package com.zendenor.insurance.model.fht.my.store.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.zendenor.insurance.base.vo.BaseVO;

public class StoreInsurance extends BaseVO {

    private String brand;

    /**
     * One of three int fields, together with expDate and id; these are the values that go through
     * writeInt instead of writeString.
     */
    private int businessId;

    private String bxTimeStr;

    private String carNum;

    private String color;

    private String companyName;

    /**
     * Int, unlike bxTimeStr and preNoticeTimeStr, which are kept as already formatted strings.
     */
    private int expDate;

    private int id;

    private String mobile;

    private String preNoticeTimeStr;

    private String realName;

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public int getBusinessId() {
        return businessId;
    }

    public void setBusinessId(int businessId) {
        this.businessId = businessId;
    }

    public String getBxTimeStr() {
        return bxTimeStr;
    }

    public void setBxTimeStr(String bxTimeStr) {
        this.bxTimeStr = bxTimeStr;
    }

    public String getCarNum() {
        return carNum;
    }

    public void setCarNum(String carNum) {
        this.carNum = carNum;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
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

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPreNoticeTimeStr() {
        return preNoticeTimeStr;
    }

    public void setPreNoticeTimeStr(String preNoticeTimeStr) {
        this.preNoticeTimeStr = preNoticeTimeStr;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    /**
     * Static accessor that returns the CREATOR field below.
     */
    public static Parcelable.Creator<StoreInsurance> getCREATOR() {
        return CREATOR;
    }


    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The layout is String, int, then four Strings, then two ints, then three Strings. The
        // Parcel constructor must read exactly this pattern, or later values shift into the wrong
        // fields.
        dest.writeString(this.brand);
        dest.writeInt(this.businessId);
        dest.writeString(this.bxTimeStr);
        dest.writeString(this.carNum);
        dest.writeString(this.color);
        dest.writeString(this.companyName);
        dest.writeInt(this.expDate);
        dest.writeInt(this.id);
        dest.writeString(this.mobile);
        dest.writeString(this.preNoticeTimeStr);
        dest.writeString(this.realName);

    }

    /**
     * Empty constructor for building an instance field by field through the setters.
     */
    public StoreInsurance() {
    }

    /**
     * Mirror of writeToParcel. For example, expDate is the seventh value and the second readInt,
     * right before id.
     */
    protected StoreInsurance(Parcel in) {
        this.brand = in.readString();
        this.businessId = in.readInt();
        this.bxTimeStr = in.readString();
        this.carNum = in.readString();
        this.color = in.readString();
        this.companyName = in.readString();
        this.expDate = in.readInt();
        this.id = in.readInt();
        this.mobile = in.readString();
        this.preNoticeTimeStr = in.readString();
        this.realName = in.readString();
    }

    /**
     * Framework entry point for unmarshalling: createFromParcel goes through the Parcel
     * constructor, and newArray returns an array of null slots of the requested size.
     */
    public static final Creator<StoreInsurance> CREATOR = new Creator<StoreInsurance>() {
        @Override
        public StoreInsurance createFromParcel(Parcel source) {
            return new StoreInsurance(source);
        }

        @Override
        public StoreInsurance[] newArray(int size) {
            return new StoreInsurance[size];
        }
    };
}
