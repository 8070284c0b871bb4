/*
 * Holds one delivery address: a recipient, a phone, a province, a city, a district and a street
 * address, plus record fields. It carries the address between Android components through a Parcel.
 * writeToParcel flattens thirteen values as an int, eleven strings and a final int. CREATOR
 * rebuilds the object through the protected DeliveryAddress(Parcel) constructor, which reads the
 * same thirteen values in the same order.
 */
package com.zendenor.insurance.model.insurance.delivery.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.zendenor.insurance.base.vo.BaseVO;

/**
 * 收货（保单配送）地址
 */
public class DeliveryAddress extends BaseVO {

    /**
     * 地址id，0表示新地址
     */
    private int id;
    /**
     * Like the record fields below it, this is only set and parcelled here; its format is not
     * checked.
     */
    private String userCode;
    /**
     * 收货人
     */
    private String name;
    private String phone;
    private String province;
    private String city;
    private String district;
    /**
     * 详细地址
     */
    private String address;
    /**
     * "1" 默认地址
     */
    private String isUse;
    /**
     * cdate, cuser, uuser and version have setters but no getters in this class. They still travel
     * through the Parcel, so a parcelled copy keeps them.
     */
    private String cdate;
    private String cuser;
    private String uuser;
    private int version;

    /**
     * id starts at 0, which by the field's comment marks a new address. The strings start null,
     * and version starts at 0.
     */
    public DeliveryAddress() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getIsUse() {
        return isUse;
    }

    public void setIsUse(String isUse) {
        this.isUse = isUse;
    }

    public void setCdate(String cdate) {
        this.cdate = cdate;
    }

    public void setCuser(String cuser) {
        this.cuser = cuser;
    }

    public void setUuser(String uuser) {
        this.uuser = uuser;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match the read order of DeliveryAddress(Parcel) field for field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The ints sit first and last, with the eleven strings between them. Swapping a writeInt
        // and a writeString, here or in the reader, desynchronises every value that follows.
        dest.writeInt(this.id);
        dest.writeString(this.userCode);
        dest.writeString(this.name);
        dest.writeString(this.phone);
        dest.writeString(this.province);
        dest.writeString(this.city);
        dest.writeString(this.district);
        dest.writeString(this.address);
        dest.writeString(this.isUse);
        dest.writeString(this.cdate);
        dest.writeString(this.cuser);
        dest.writeString(this.uuser);
        dest.writeInt(this.version);
    }

    /**
     * Must mirror writeToParcel exactly: readInt, then eleven readString calls from userCode to
     * uuser, then readInt for version.
     */
    protected DeliveryAddress(Parcel in) {
        this.id = in.readInt();
        this.userCode = in.readString();
        this.name = in.readString();
        this.phone = in.readString();
        this.province = in.readString();
        this.city = in.readString();
        this.district = in.readString();
        this.address = in.readString();
        this.isUse = in.readString();
        this.cdate = in.readString();
        this.cuser = in.readString();
        this.uuser = in.readString();
        this.version = in.readInt();
    }

    /**
     * Android finds this static field by the name CREATOR. newArray only allocates, so its
     * elements start null.
     */
    public static final Parcelable.Creator<DeliveryAddress> CREATOR = new Parcelable.Creator<DeliveryAddress>() {
        @Override
        public DeliveryAddress createFromParcel(Parcel source) {
            return new DeliveryAddress(source);
        }

        @Override
        public DeliveryAddress[] newArray(int size) {
            return new DeliveryAddress[size];
        }
    };
}
