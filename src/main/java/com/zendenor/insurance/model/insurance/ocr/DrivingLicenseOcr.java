/*
 * Holds the fields read from a vehicle license photo as plain strings and carries them across
 * Android Parcel boundaries. Json2DrivingLicenseOcr fills it through the setters. writeToParcel
 * and the Parcel constructor move the six fields in one fixed order, and CREATOR rebuilds
 * instances from that stream.
 */
package com.zendenor.insurance.model.insurance.ocr;

import android.os.Parcel;
import android.os.Parcelable;

import com.zendenor.insurance.base.vo.BaseVO;

/**
 * 类描述:行驶证识别结果
 */
public class DrivingLicenseOcr extends BaseVO {

    /**
     * 车牌号码
     */
    private String licenseNo;

    /**
     * 品牌型号
     */
    private String brandModel;


    /**
     * 所有人
     */
    private String carOwner;

    /**
     * 发动机号
     */
    private String engineNo;

    /**
     * 识别代码（车架号）
     */
    private String frameNo;


    /**
     * 注册日期
     */
    private String singeinDate;

    public String getLicenseNo() {
        return licenseNo;
    }

    public void setLicenseNo(String licenseNo) {
        this.licenseNo = licenseNo;
    }

    public String getBrandModel() {
        return brandModel;
    }

    public void setBrandModel(String brandModel) {
        this.brandModel = brandModel;
    }

    public String getCarOwner() {
        return carOwner;
    }

    public void setCarOwner(String carOwner) {
        this.carOwner = carOwner;
    }

    public String getEngineNo() {
        return engineNo;
    }

    public void setEngineNo(String engineNo) {
        this.engineNo = engineNo;
    }

    public String getFrameNo() {
        return frameNo;
    }

    public void setFrameNo(String frameNo) {
        this.frameNo = frameNo;
    }

    public String getSingeinDate() {
        return singeinDate;
    }

    public void setSingeinDate(String singeinDate) {
        this.singeinDate = singeinDate;
    }


    /**
     * Returns 0 because every field is a plain string and none is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is licenseNo, brandModel, carOwner, engineNo, frameNo, singeinDate, and the
        // Parcel constructor reads in exactly this order. Adding, removing or reordering a field
        // here without the same change there shifts every later value into the wrong field.
        dest.writeString(this.licenseNo);
        dest.writeString(this.brandModel);
        dest.writeString(this.carOwner);
        dest.writeString(this.engineNo);
        dest.writeString(this.frameNo);
        dest.writeString(this.singeinDate);
    }

    /**
     * Leaves every field unset so the parser can fill only the labels it finds.
     */
    public DrivingLicenseOcr() {
    }

    protected DrivingLicenseOcr(Parcel in) {
        this.licenseNo = in.readString();
        this.brandModel = in.readString();
        this.carOwner = in.readString();
        this.engineNo = in.readString();
        this.frameNo = in.readString();
        this.singeinDate = in.readString();
    }

    /**
     * Android uses this to rebuild instances: createFromParcel delegates to the protected Parcel
     * constructor, and newArray only allocates an array of nulls of the requested size.
     */
    public static final Parcelable.Creator<DrivingLicenseOcr> CREATOR = new Parcelable.Creator<DrivingLicenseOcr>() {
        @Override
        public DrivingLicenseOcr createFromParcel(Parcel source) {
            return new DrivingLicenseOcr(source);
        }

        @Override
        public DrivingLicenseOcr[] newArray(int size) {
            return new DrivingLicenseOcr[size];
        }
    };
}
