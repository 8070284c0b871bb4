/*
 * Holds one store record as plain fields with getters and setters, and lets Android pass it
 * between components as a Parcel. writeToParcel writes the eleven fields in a fixed order. The
 * protected Parcel constructor reads them back in that same order, and CREATOR calls that
 * constructor when the framework rebuilds an instance. Adding, removing or reordering a field
 * means changing both methods together; otherwise every later value is read into the wrong field.
 */
package com.zendenor.insurance.model.fht.my.store.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.zendenor.insurance.base.vo.BaseVO;

public class Store extends BaseVO{

    private String account;

    private String addressInfo;

    private String businessName;

    private String contact;

    /**
     * Held as an int, so it travels through the parcel with writeInt and readInt, unlike the
     * string fields around it.
     */
    private int createTime;

    /**
     * Also an int; it is written and read right after createTime, so the two ints sit next to each
     * other in the parcel.
     */
    private int id;

    private String phone;

    private String yewuMobile;

    private String yewuName;

    private String realName;

    private String toubaoUsername;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getAddressInfo() {
        return addressInfo;
    }

    public void setAddressInfo(String addressInfo) {
        this.addressInfo = addressInfo;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public int getCreateTime() {
        return createTime;
    }

    public void setCreateTime(int createTime) {
        this.createTime = createTime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getYewuMobile() {
        return yewuMobile;
    }

    public void setYewuMobile(String yewuMobile) {
        this.yewuMobile = yewuMobile;
    }

    public String getYewuName() {
        return yewuName;
    }

    public void setYewuName(String yewuName) {
        this.yewuName = yewuName;
    }

    /**
     * Static accessor that returns the same CREATOR instance the framework looks up by its public
     * static field.
     */
    public static Parcelable.Creator<Store> getCREATOR() {
        return CREATOR;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }


    public String getToubaoUsername() {
        return toubaoUsername;
    }

    public void setToubaoUsername(String toubaoUsername) {
        this.toubaoUsername = toubaoUsername;
    }


    @Override
    public int describeContents() {
        // Returns 0 because none of the written values is a file descriptor, which is the only
        // case this bitmask flags.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format. The Parcel stores no field names, so the reading
        // constructor must consume exactly this sequence of String and int values.
        dest.writeString(this.account);
        dest.writeString(this.addressInfo);
        dest.writeString(this.businessName);
        dest.writeString(this.contact);
        dest.writeInt(this.createTime);
        dest.writeInt(this.id);
        dest.writeString(this.phone);
        dest.writeString(this.yewuMobile);
        dest.writeString(this.yewuName);
        dest.writeString(this.realName);
        dest.writeString(this.toubaoUsername);

    }

    /**
     * No-argument constructor for building an empty record and filling it through setters; strings
     * start as null and ints as 0.
     */
    public Store() {
    }

    /**
     * Rebuilds a record written by writeToParcel. Each read must match the type and position of
     * its write; for example, createTime is the fifth value and the first readInt.
     */
    protected Store(Parcel in) {
        this.account = in.readString();
        this.addressInfo = in.readString();
        this.businessName = in.readString();
        this.contact = in.readString();
        this.createTime = in.readInt();
        this.id = in.readInt();
        this.phone = in.readString();
        this.yewuMobile = in.readString();
        this.yewuName = in.readString();
        this.realName = in.readString();
        this.toubaoUsername = in.readString();
    }

    /**
     * Factory the Android framework uses to unmarshal Store objects. createFromParcel delegates to
     * the Parcel constructor, and newArray returns a typed array whose slots are all null.
     */
    public static final Creator<Store> CREATOR = new Creator<Store>() {
        @Override
        public Store createFromParcel(Parcel source) {
            return new Store(source);
        }

        @Override
        public Store[] newArray(int size) {
            return new Store[size];
        }
    };
}
