/*
 * Holds the data of one SMS verification message as eight strings and passes it between components
 * as a Parcelable. Apart from code, which has a getter and a setter, the fields only have setters:
 * within this class writeToParcel is the only place that reads them. The strings are written and
 * read back in one fixed order, and CREATOR rebuilds an instance from a Parcel through the
 * protected constructor.
 */
package com.zendenor.insurance.model.sms.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.zendenor.insurance.base.vo.BaseVO;

/**
 * 短信验证码发送结果
 */
public class SMSInfo extends BaseVO {

    /**
     * 验证码
     */
    private String code;
    private String appCode;
    private String content;
    private String mobilePhone;
    private String name;
    private String product;
    private String smsType;
    private String sms_templateCode;

    /**
     * All fields start null until a setter fills them.
     */
    public SMSInfo() {
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public void setSmsType(String smsType) {
        this.smsType = smsType;
    }

    public void setSms_templateCode(String sms_templateCode) {
        this.sms_templateCode = sms_templateCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match the read order of SMSInfo(Parcel) field for field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, so fields never set are written as null and read back as null.
        dest.writeString(this.code);
        dest.writeString(this.appCode);
        dest.writeString(this.content);
        dest.writeString(this.mobilePhone);
        dest.writeString(this.name);
        dest.writeString(this.product);
        dest.writeString(this.smsType);
        dest.writeString(this.sms_templateCode);
    }

    /**
     * Restores the eight strings by position; a field added to only one of the two methods shifts
     * every string after it into the wrong field.
     */
    protected SMSInfo(Parcel in) {
        this.code = in.readString();
        this.appCode = in.readString();
        this.content = in.readString();
        this.mobilePhone = in.readString();
        this.name = in.readString();
        this.product = in.readString();
        this.smsType = in.readString();
        this.sms_templateCode = in.readString();
    }

    /**
     * Android finds this field through its exact name, so it must stay public, static and named
     * CREATOR.
     */
    public static final Parcelable.Creator<SMSInfo> CREATOR = new Parcelable.Creator<SMSInfo>() {
        @Override
        public SMSInfo createFromParcel(Parcel source) {
            return new SMSInfo(source);
        }

        @Override
        public SMSInfo[] newArray(int size) {
            return new SMSInfo[size];
        }
    };
}
