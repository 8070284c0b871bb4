/*
 * Carries the values needed to start a WeChat payment request, all as strings, and passes them
 * between components as a Parcelable. Only getters exist, so within this class the values are set
 * only by the Parcel constructor, which reads the seven strings in the order writeToParcel writes
 * them.
 */
package com.zendenor.insurance.model.pay.weixin.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.zendenor.insurance.base.vo.BaseVO;

/**
 * 微信支付参数（调起微信支付所需的PayReq字段）
 */
public class WeiXinPayParameter extends BaseVO {

    private String appid;
    private String partnerid;
    private String prepayid;
    /**
     * package字段
     */
    private String packageStr;
    private String noncestr;
    private String timestamp;
    private String sign;

    public WeiXinPayParameter() {
    }

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getPackageStr() {
        return packageStr;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match the read order of WeiXinPayParameter(Parcel) field for field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, so an absent value round-trips as null.
        dest.writeString(this.appid);
        dest.writeString(this.partnerid);
        dest.writeString(this.prepayid);
        dest.writeString(this.packageStr);
        dest.writeString(this.noncestr);
        dest.writeString(this.timestamp);
        dest.writeString(this.sign);
    }

    /**
     * Reads strings by position; a new field has to be inserted at the same place here and in
     * writeToParcel, or every later value shifts.
     */
    protected WeiXinPayParameter(Parcel in) {
        this.appid = in.readString();
        this.partnerid = in.readString();
        this.prepayid = in.readString();
        this.packageStr = in.readString();
        this.noncestr = in.readString();
        this.timestamp = in.readString();
        this.sign = in.readString();
    }

    /**
     * Android looks this field up by name when unmarshalling, so it must stay public, static and
     * named CREATOR.
     */
    public static final Parcelable.Creator<WeiXinPayParameter> CREATOR = new Parcelable.Creator<WeiXinPayParameter>() {
        @Override
        public WeiXinPayParameter createFromParcel(Parcel source) {
            return new WeiXinPayParameter(source);
        }

        @Override
        public WeiXinPayParameter[] newArray(int size) {
            return new WeiXinPayParameter[size];
        }
    };
}
