/*
 * Holds one policy record and carries it across Parcel boundaries. writeToParcel and the Parcel
 * constructor must handle the fields in exactly the same order and with the same types, because a
 * Parcel is read back by position. CREATOR is the object the platform calls to rebuild instances,
 * and the getters and setters give plain access to each field.
 */
package com.zendenor.insurance.model.insurance.policy.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.zendenor.insurance.base.vo.BaseVO;

public class PolicyCompulsory extends BaseVO {
    private String beginDate;
    private String companyMark;
    private String cuser;
    private String endDate;
    /**
     * Written as a long, while premium is written as a double; changing either type means changing
     * both the write call and the read call.
     */
    private long id;
    private String orderId;
    private String policyNo;
    private double premium;
    private String pstate;

    public String getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public String getCompanyMark() {
        return companyMark;
    }

    public void setCompanyMark(String companyMark) {
        this.companyMark = companyMark;
    }

    public String getCuser() {
        return cuser;
    }

    public void setCuser(String cuser) {
        this.cuser = cuser;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getPolicyNo() {
        return policyNo;
    }

    public void setPolicyNo(String policyNo) {
        this.policyNo = policyNo;
    }

    public double getPremium() {
        return premium;
    }

    public void setPremium(double premium) {
        this.premium = premium;
    }

    public String getPstate() {
        return pstate;
    }

    public void setPstate(String pstate) {
        this.pstate = pstate;
    }

    /**
     * Static accessor that returns the same CREATOR object the platform uses.
     */
    public static Parcelable.Creator<PolicyCompulsory> getCREATOR() {
        return CREATOR;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This field order is the wire format: swapping beginDate and endDate here alone would
        // quietly swap the two dates on the receiving side, since both are strings.
        dest.writeString(this.beginDate);
        dest.writeString(this.companyMark);
        dest.writeString(this.cuser);
        dest.writeString(this.endDate);
        dest.writeLong(this.id);
        dest.writeString(this.orderId);
        dest.writeString(this.policyNo);
        dest.writeDouble(this.premium);
        dest.writeString(this.pstate);
    }

    public PolicyCompulsory() {
    }

    /**
     * Reads in the same order as writeToParcel; a mismatch would misread every field that follows
     * it.
     */
    protected PolicyCompulsory(Parcel in) {
        this.beginDate = in.readString();
        this.companyMark = in.readString();
        this.cuser = in.readString();
        this.endDate = in.readString();
        this.id = in.readLong();
        this.orderId = in.readString();
        this.policyNo = in.readString();
        this.premium = in.readDouble();
        this.pstate = in.readString();
    }

    public static final Creator<PolicyCompulsory> CREATOR = new Creator<PolicyCompulsory>() {
        @Override
        public PolicyCompulsory createFromParcel(Parcel source) {
            return new PolicyCompulsory(source);
        }

        @Override
        public PolicyCompulsory[] newArray(int size) {
            // Lets the platform allocate arrays when a list of these records is unparcelled.
            return new PolicyCompulsory[size];
        }
    };
}
