/*
 * Holds the details of a large vehicle as fourteen strings plus a chosen CarBrandModel, and
 * carries them between Android components as a Parcelable. writeToParcel writes the strings and
 * then the brand model in one fixed sequence, the protected Parcel constructor reads them back in
 * that sequence, and CREATOR is the entry point Android uses to rebuild an instance from a Parcel.
 * Plate, licence and transfer fields have getters but no setters, so within this class only the
 * Parcel constructor assigns them.
 */
package com.zendenor.insurance.model.insurance.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.zendenor.insurance.base.vo.BaseVO;
import com.zendenor.insurance.model.insurance.car.vo.CarBrandModel;

/**
 * 大车车辆信息
 */
public class CarLargeInfo extends BaseVO {

    /**
     * 车牌号
     */
    private String carLicensePlate;
    /**
     * Held as a String like the other flags here, not a boolean; any value, null included,
     * survives the Parcel round trip unchanged because nothing here checks or converts it.
     */
    private String haveLicense;
    private String isCarTransfer;
    private String carTransferDate;
    private String engineNumber;
    private String carFrameNumber;
    private String registrationDate;
    private String modelOfDL;
    /**
     * 车辆种类
     */
    private String carLargerVehicleTypeValue;
    /**
     * 使用性质
     */
    private String natureOfUseValue;
    /**
     * 行驶区域
     */
    private String drivingAreaValue;
    /**
     * 号牌底色
     */
    private String numberPlateBgValue;
    /**
     * 车身颜色
     */
    private String carColorValue;
    /**
     * 行驶证车辆类型
     */
    private String drivingicenseVehicleTypeValue;
    /**
     * The only non-string field; it travels as a nested Parcelable and may be null.
     */
    private CarBrandModel carBrandModel;

    /**
     * Leaves every field null; values then come from the setters or from a Parcel.
     */
    public CarLargeInfo() {
    }

    public String getCarLicensePlate() {
        return carLicensePlate;
    }

    public String getHaveLicense() {
        return haveLicense;
    }

    public String getIsCarTransfer() {
        return isCarTransfer;
    }

    public String getCarTransferDate() {
        return carTransferDate;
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

    public String getCarLargerVehicleTypeValue() {
        return carLargerVehicleTypeValue;
    }

    public void setCarLargerVehicleTypeValue(String carLargerVehicleTypeValue) {
        this.carLargerVehicleTypeValue = carLargerVehicleTypeValue;
    }

    public String getNatureOfUseValue() {
        return natureOfUseValue;
    }

    public void setNatureOfUseValue(String natureOfUseValue) {
        this.natureOfUseValue = natureOfUseValue;
    }

    public String getDrivingAreaValue() {
        return drivingAreaValue;
    }

    public void setDrivingAreaValue(String drivingAreaValue) {
        this.drivingAreaValue = drivingAreaValue;
    }

    public String getNumberPlateBgValue() {
        return numberPlateBgValue;
    }

    public void setNumberPlateBgValue(String numberPlateBgValue) {
        this.numberPlateBgValue = numberPlateBgValue;
    }

    public String getCarColorValue() {
        return carColorValue;
    }

    public void setCarColorValue(String carColorValue) {
        this.carColorValue = carColorValue;
    }

    public String getDrivingicenseVehicleTypeValue() {
        return drivingicenseVehicleTypeValue;
    }

    public void setDrivingicenseVehicleTypeValue(String drivingicenseVehicleTypeValue) {
        this.drivingicenseVehicleTypeValue = drivingicenseVehicleTypeValue;
    }

    public CarBrandModel getCarBrandModel() {
        return carBrandModel;
    }

    public void setCarBrandModel(CarBrandModel carBrandModel) {
        this.carBrandModel = carBrandModel;
    }

    /**
     * Returns 0 because no field holds a file descriptor, so no special marshalling flag applies.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match the read order of CarLargeInfo(Parcel) field for field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, so unset fields need no guard and come back as null on the
        // reading side.
        dest.writeString(this.carLicensePlate);
        dest.writeString(this.haveLicense);
        dest.writeString(this.isCarTransfer);
        dest.writeString(this.carTransferDate);
        dest.writeString(this.engineNumber);
        dest.writeString(this.carFrameNumber);
        dest.writeString(this.registrationDate);
        dest.writeString(this.modelOfDL);
        dest.writeString(this.carLargerVehicleTypeValue);
        dest.writeString(this.natureOfUseValue);
        dest.writeString(this.drivingAreaValue);
        dest.writeString(this.numberPlateBgValue);
        dest.writeString(this.carColorValue);
        dest.writeString(this.drivingicenseVehicleTypeValue);
        // writeParcelable records the object's class name before its own data, which lets the
        // reader find the right CREATOR; flags are passed on unchanged.
        dest.writeParcelable(this.carBrandModel, flags);
    }

    /**
     * Rebuilds an instance by reading values from the positions writeToParcel wrote them to; two
     * swapped reads of the same type would not fail but would silently assign values to the wrong
     * fields.
     */
    protected CarLargeInfo(Parcel in) {
        this.carLicensePlate = in.readString();
        this.haveLicense = in.readString();
        this.isCarTransfer = in.readString();
        this.carTransferDate = in.readString();
        this.engineNumber = in.readString();
        this.carFrameNumber = in.readString();
        this.registrationDate = in.readString();
        this.modelOfDL = in.readString();
        this.carLargerVehicleTypeValue = in.readString();
        this.natureOfUseValue = in.readString();
        this.drivingAreaValue = in.readString();
        this.numberPlateBgValue = in.readString();
        this.carColorValue = in.readString();
        this.drivingicenseVehicleTypeValue = in.readString();
        // CarBrandModel's class loader resolves the class name written by writeParcelable; a null
        // model written earlier reads back as null.
        this.carBrandModel = in.readParcelable(CarBrandModel.class.getClassLoader());
    }

    /**
     * Android finds this field by name when unmarshalling CarLargeInfo, so it must stay public,
     * static and named CREATOR.
     */
    public static final Parcelable.Creator<CarLargeInfo> CREATOR = new Parcelable.Creator<CarLargeInfo>() {
        @Override
        public CarLargeInfo createFromParcel(Parcel source) {
            // Delegates to the protected constructor, so the read order is defined in one place
            // only.
            return new CarLargeInfo(source);
        }

        @Override
        public CarLargeInfo[] newArray(int size) {
            // Returns an array of the requested size with every slot null; Parcel fills it when
            // reading arrays of this type.
            return new CarLargeInfo[size];
        }
    };
}
