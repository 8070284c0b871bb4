/*
 * Holds one withdrawal record as five strings and makes it Parcelable so it can travel in an
 * Intent or Bundle between Android components. writeToParcel flattens the fields in a fixed order,
 * and CREATOR rebuilds an instance through the protected Parcel constructor, which reads them back
 * in that same order. The public no-argument constructor and the setters let it be filled field by
 * field.
 */
package com.zendenor.insurance.model.fht.my.commission.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.zendenor.insurance.base.vo.BaseVO;

/**
 * 提现记录（佣金明细）
 */
public class Commission extends BaseVO {

    /**
     * 提现金额
     */
    private String commission;
    private String createTime;
    private String remark;
    /**
     * 状态文字（Json2CommissionList已换算）
     */
    private String status;
    private String updateTime;

    public Commission() {
    }

    public String getCommission() {
        return commission;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors, since every field here is a plain
        // string.
        return 0;
    }

    /**
     * The write order must match the read order of Commission(Parcel) field for field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel.writeString accepts null and readString gives null back, so unset fields survive
        // the round trip as null.
        dest.writeString(this.commission);
        dest.writeString(this.createTime);
        dest.writeString(this.remark);
        dest.writeString(this.status);
        dest.writeString(this.updateTime);
    }

    /**
     * Reached only through CREATOR. Swapping two reads here would silently put one string into
     * another field, because all five are strings.
     */
    protected Commission(Parcel in) {
        this.commission = in.readString();
        this.createTime = in.readString();
        this.remark = in.readString();
        this.status = in.readString();
        this.updateTime = in.readString();
    }

    public static final Parcelable.Creator<Commission> CREATOR = new Parcelable.Creator<Commission>() {
        @Override
        public Commission createFromParcel(Parcel source) {
            return new Commission(source);
        }

        @Override
        public Commission[] newArray(int size) {
            return new Commission[size];
        }
    };
}
