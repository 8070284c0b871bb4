/*
 * Holds one commission notice, an int id plus four strings, and makes it Parcelable for passing
 * between Android components. writeToParcel and the protected Parcel constructor mirror each
 * other, and CREATOR connects the two when a parcel is read back. City name and remark can be set
 * and are parcelled, while id, creation time and enterprise name also have getters.
 */
package com.zendenor.insurance.model.fht.my.commission.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.zendenor.insurance.base.vo.BaseVO;

/**
 * 佣金公告
 */
public class CommissionNotice extends BaseVO {

    /**
     * Primitive, so it is 0 until setId runs or a parcel is read.
     */
    private int id;
    private String cityName;
    private String createTime;
    private String enterpriseName;
    private String remark;

    public CommissionNotice() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match the read order of CommissionNotice(Parcel) field for field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The int goes first, so the constructor must call readInt at that same position or every
        // later string would shift by one.
        dest.writeInt(this.id);
        dest.writeString(this.cityName);
        dest.writeString(this.createTime);
        dest.writeString(this.enterpriseName);
        dest.writeString(this.remark);
    }

    protected CommissionNotice(Parcel in) {
        this.id = in.readInt();
        this.cityName = in.readString();
        this.createTime = in.readString();
        this.enterpriseName = in.readString();
        this.remark = in.readString();
    }

    /**
     * Android looks this field up by the exact name CREATOR, so it has to stay public and static.
     */
    public static final Parcelable.Creator<CommissionNotice> CREATOR = new Parcelable.Creator<CommissionNotice>() {
        @Override
        public CommissionNotice createFromParcel(Parcel source) {
            return new CommissionNotice(source);
        }

        @Override
        public CommissionNotice[] newArray(int size) {
            return new CommissionNotice[size];
        }
    };
}
