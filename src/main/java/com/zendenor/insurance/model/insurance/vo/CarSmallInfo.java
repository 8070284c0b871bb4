/*
 * Holds the details of a small vehicle with a plate as nine strings plus a selected CarBrandModel,
 * and passes them between Android components as a Parcelable. Unlike CarLargeInfo, every string
 * field here has both a getter and a setter. writeToParcel writes the strings and then the brand
 * model, the protected Parcel constructor reads them back in that sequence, and CREATOR is what
 * Android calls to rebuild an instance.
 */
package com.zendenor.insurance.model.insurance.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.zendenor.insurance.base.vo.BaseVO;
import com.zendenor.insurance.model.insurance.car.vo.CarBrandModel;

/**
 * 小车（有号牌）车辆信息
 */
public class CarSmallInfo extends BaseVO {

    /**
     * 车牌号
     */
    private String carLicensePlate;
    /**
     * A flag kept as a String; no value is checked or converted in this class.
     */
    private String haveLicense;
    /**
     * 是否过户车
     */
    private String isCarTransfer;
    /**
     * 过户日期
     */
    private String carTransferDate;
    private String engineNumber;
    /**
     * 车架号
     */
    private String carFrameNumber;
    /**
     * 注册日期
     */
    private String registrationDate;
    /**
     * 行驶证上的品牌型号
     */
    private String modelOfDL;
    /**
     * Written and read just before carBrandModel, so a field added near it must be placed at the
     * same position in both writeToParcel and the Parcel constructor.
     */
    private String autoMoldCode;
    /**
     * 选定的车型
     */
    private CarBrandModel carBrandModel;

    /**
     * Leaves all fields null; callers fill them through the setters.
     */
    public CarSmallInfo() {
    }

    public String getCarLicensePlate() {
        return carLicensePlate;
    }

    public void setCarLicensePlate(String carLicensePlate) {
        this.carLicensePlate = carLicensePlate;
    }

    public String getHaveLicense() {
        return haveLicense;
    }

    public void setHaveLicense(String haveLicense) {
        this.haveLicense = haveLicense;
    }

    public String getIsCarTransfer() {
        return isCarTransfer;
    }

    public void setIsCarTransfer(String isCarTransfer) {
        this.isCarTransfer = isCarTransfer;
    }

    public String getCarTransferDate() {
        return carTransferDate;
    }

    public void setCarTransferDate(String carTransferDate) {
        this.carTransferDate = carTransferDate;
    }

    public String getEngineNumber() {
        return engineNumber;
    }

    public void setEngineNumber(String engineNumber) {
        this.engineNumber = engineNumber;
    }

    public String getCarFrameNumber() {
        return carFrameNumber;
    }

    public void setCarFrameNumber(String carFrameNumber) {
        this.carFrameNumber = carFrameNumber;
    }

    public String getRegistrationDate() {
        return registrationDate;
    }

    public void setRegistrationDate(String registrationDate) {
        this.registrationDate = registrationDate;
    }

    public String getModelOfDL() {
        return modelOfDL;
    }

    public void setModelOfDL(String modelOfDL) {
        this.modelOfDL = modelOfDL;
    }

    public String getAutoMoldCode() {
        return autoMoldCode;
    }

    public void setAutoMoldCode(String autoMoldCode) {
        this.autoMoldCode = autoMoldCode;
    }

    public CarBrandModel getCarBrandModel() {
        return carBrandModel;
    }

    public void setCarBrandModel(CarBrandModel carBrandModel) {
        this.carBrandModel = carBrandModel;
    }

    /**
     * 0 tells Android the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match the read order of CarSmallInfo(Parcel) field for field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.carLicensePlate);
        dest.writeString(this.haveLicense);
        dest.writeString(this.isCarTransfer);
        dest.writeString(this.carTransferDate);
        dest.writeString(this.engineNumber);
        dest.writeString(this.carFrameNumber);
        dest.writeString(this.registrationDate);
        dest.writeString(this.modelOfDL);
        dest.writeString(this.autoMoldCode);
        // The nested model goes last, preceded by its class name, so the reader can find its
        // CREATOR.
        dest.writeParcelable(this.carBrandModel, flags);
    }

    /**
     * Reads the values in write order; a mismatch would shift every later string into the wrong
     * field rather than raise an error.
     */
    protected CarSmallInfo(Parcel in) {
        this.carLicensePlate = in.readString();
        this.haveLicense = in.readString();
        this.isCarTransfer = in.readString();
        this.carTransferDate = in.readString();
        this.engineNumber = in.readString();
        this.carFrameNumber = in.readString();
        this.registrationDate = in.readString();
        this.modelOfDL = in.readString();
        this.autoMoldCode = in.readString();
        // Uses CarBrandModel's class loader to resolve the written class name; a null model comes
        // back as null.
        this.carBrandModel = in.readParcelable(CarBrandModel.class.getClassLoader());
    }

    /**
     * Must stay a public static field named CREATOR, since Android looks it up by that name.
     */
    public static final Parcelable.Creator<CarSmallInfo> CREATOR = new Parcelable.Creator<CarSmallInfo>() {
        @Override
        public CarSmallInfo createFromParcel(Parcel source) {
            return new CarSmallInfo(source);
        }

        @Override
        public CarSmallInfo[] newArray(int size) {
            // Returns an array of nulls for Parcel to fill.
            return new CarSmallInfo[size];
        }
    };
}
