package com.zendenor.insurance.model.insurance.policy.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.zendenor.insurance.base.vo.BaseVO;

/**
 * 商业险保单
 */
public class PolicyBusiness extends BaseVO {

    private long id;
    private String policyNo;
    private double premium;
    private String beginDate;
    private String endDate;
    /**
     * 保单状态，见PolicyInfoActivity.getPState
     */
    private String pstate;

    public PolicyBusiness() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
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

    public String getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getPstate() {
        return pstate;
    }

    public void setPstate(String pstate) {
        this.pstate = pstate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match the read order of PolicyBusiness(Parcel) field for field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.policyNo);
        dest.writeDouble(this.premium);
        dest.writeString(this.beginDate);
        dest.writeString(this.endDate);
        dest.writeString(this.pstate);
    }

    protected PolicyBusiness(Parcel in) {
        this.id = in.readLong();
        this.policyNo = in.readString();
        this.premium = in.readDouble();
        this.beginDate = in.readString();
        this.endDate = in.readString();
        this.pstate = in.readString();
    }

    public static final Parcelable.Creator<PolicyBusiness> CREATOR = new Parcelable.Creator<PolicyBusiness>() {
        @Override
        public PolicyBusiness createFromParcel(Parcel source) {
            return new PolicyBusiness(source);
        }

        @Override
        public PolicyBusiness[] newArray(int size) {
            return new PolicyBusiness[size];
        }
    };
}
