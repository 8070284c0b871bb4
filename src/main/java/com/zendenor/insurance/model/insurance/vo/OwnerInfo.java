/*
 * Holds a vehicle owner's identity details (name, phone, ID number, ID validity start and end
 * dates, and an authenticity value) as plain strings, and lets them pass between Android
 * components through a Parcel. writeToParcel and the Parcel constructor must handle the six fields
 * in the same order, and CREATOR is how the platform rebuilds an instance from that Parcel.
 */
package com.zendenor.insurance.model.insurance.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.zendenor.insurance.base.vo.BaseVO;

/**
 * 车主信息
 */

public class OwnerInfo extends BaseVO {
    private String fullName;//姓名
    private String phone;//手机号
    private String idCardNo;//证件号
    private String idcardExpirationStartDate;//证件有效期开始时间
    private String idcardExpirationEndDate;//证件有效期结束时间
    /**
     * All six values are free-form strings with no validation here, so dates keep whatever format
     * the sender used.
     */
    private String authenticity;//证件真伪

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    public String getIdcardExpirationStartDate() {
        return idcardExpirationStartDate;
    }

    public void setIdcardExpirationStartDate(String idcardExpirationStartDate) {
        this.idcardExpirationStartDate = idcardExpirationStartDate;
    }

    public String getIdcardExpirationEndDate() {
        return idcardExpirationEndDate;
    }

    public void setIdcardExpirationEndDate(String idcardExpirationEndDate) {
        this.idcardExpirationEndDate = idcardExpirationEndDate;
    }

    public String getAuthenticity() {
        return authenticity;
    }

    public void setAuthenticity(String authenticity) {
        this.authenticity = authenticity;
    }

    @Override
    public int describeContents() {
        // Zero means the Parcel carries no file descriptors, which holds because only strings are
        // written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the contract with the protected constructor; reordering or
        // adding a field on one side only would shift every later value into the wrong field.
        dest.writeString(this.fullName);
        dest.writeString(this.phone);
        dest.writeString(this.idCardNo);
        dest.writeString(this.idcardExpirationStartDate);
        dest.writeString(this.idcardExpirationEndDate);
        dest.writeString(this.authenticity);
    }

    public OwnerInfo() {
    }

    /**
     * Reads the fields back in exactly the order writeToParcel wrote them; a null written as a
     * string comes back as null.
     */
    protected OwnerInfo(Parcel in) {
        this.fullName = in.readString();
        this.phone = in.readString();
        this.idCardNo = in.readString();
        this.idcardExpirationStartDate = in.readString();
        this.idcardExpirationEndDate = in.readString();
        this.authenticity = in.readString();
    }

    /**
     * The platform uses this creator to unparcel single OwnerInfo objects and to allocate typed
     * arrays of them.
     */
    public static final Parcelable.Creator<OwnerInfo> CREATOR = new Parcelable.Creator<OwnerInfo>() {
        @Override
        public OwnerInfo createFromParcel(Parcel source) {
            return new OwnerInfo(source);
        }

        @Override
        public OwnerInfo[] newArray(int size) {
            return new OwnerInfo[size];
        }
    };
}
