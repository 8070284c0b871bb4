/*
 * Holds one vehicle model record: brand, family and model names and codes, prices, seat count,
 * tonnage and other descriptors, each as a plain field with a getter and setter. A selected flag
 * is kept alongside the data and drives single selection in the list adapter. The record is
 * written to and read from an Android Parcel. writeToParcel and the Parcel constructor handle the
 * same fields in one fixed order, so a field added or moved on one side must be changed on the
 * other too, or every later value is read from the wrong position.
 */
package com.zendenor.insurance.model.insurance.car.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.zendenor.insurance.base.vo.BaseVO;

public class CarBrandModel extends BaseVO {

    /**
     * 车辆品牌名称。
     */
    private String brandName;
    public String getBrandName() { return brandName; }
    public void setBrandName(String brandName) { this.brandName = brandName; }

    /**
     * 车辆品牌
     */
    private String carBrand;
    public String getCarBrand() { return carBrand; }
    public void setCarBrand(String carBrand) { this.carBrand = carBrand; }

    /**
     * 车辆类型。
     */
    private String carKind;
    public String getCarKind() { return carKind; }
    public void setCarKind(String carKind) { this.carKind = carKind; }

    /**
     * 品牌型号代码对应的车辆类型。
     */
    private String carKindCode;
    public String getCarKindCode() { return carKindCode; }
    public void setCarKindCode(String carKindCode) { this.carKindCode = carKindCode; }

    /**
     * 排量(L)
     */
    private double exhaustScale;
    /**
     * Defaults to 0.0 when never set, so 0.0 cannot be told apart from a missing value.
     */
    public double getExhaustScale() { return exhaustScale; }
    public void setExhaustScale(double exhaustScale) { this.exhaustScale = exhaustScale; }

    /**
     * 车系名称
     */
    private String familyName;
    public String getFamilyName() { return familyName; }
    public void setFamilyName(String familyName) { this.familyName = familyName; }

    /**
     * 车架号。
     */
    private String frameNo;
    public String getFrameNo() { return frameNo; }
    public void setFrameNo(String frameNo) { this.frameNo = frameNo; }

    /**
     * 燃料类型
     */
    private String fuleType;
    public String getFuleType() { return fuleType; }
    public void setFuleType(String fuleType) { this.fuleType = fuleType; }

    /**
     * Carried through the parcel as a long, with writeLong and readLong.
     */
    private long id;
    public long getId() { return id; }
    public void setId(long id) { this.id = id; }

    /**
     * 国产进口标志
     */
    private String importFlag;
    public String getImportFlag() { return importFlag; }
    public void setImportFlag(String importFlag) { this.importFlag = importFlag; }

    /**
     * 上市日期
     */
    private String marketDate;
    /**
     * Kept as a string, not a date type. The adapter replaces a null or empty value with the
     * data_unknown text.
     */
    public String getMarketDate() { return marketDate; }
    public void setMarketDate(String marketDate) { this.marketDate = marketDate; }

    /**
     * 车型中文名称
     */
    private String modelCName;
    public String getModelCName() { return modelCName; }
    public void setModelCName(String modelCName) { this.modelCName = modelCName; }

    /**
     * 车型代码。
     */
    private String modelCode;
    /**
     * The adapter shows this code in each row's info line.
     */
    public String getModelCode() { return modelCode; }

    public void setModelCode(String modelCode) {
        this.modelCode = modelCode;
    }

    /**
     * 平台车型代码
     */
    private String platModelCode;
    public String getPlatModelCode() { return platModelCode; }
    public void setPlatModelCode(String platModelCode) { this.platModelCode = platModelCode; }

    /**
     * 平台车型名称
     */
    private String platModelName;
    /**
     * The adapter prefers this name for the row title and uses standardName only when it is null
     * or empty.
     */
    public String getPlatModelName() { return platModelName; }
    public void setPlatModelName(String platModelName) { this.platModelName = platModelName; }

    /**
     * 新车购置参考价(元)
     */
    private double purchasePrice;
    /**
     * Defaults to 0.0. The adapter always converts this price for display, with no special case
     * for zero.
     */
    public double getPurchasePrice() { return purchasePrice; }
    public void setPurchasePrice(double purchasePrice) { this.purchasePrice = purchasePrice; }

    /**
     * 不含税新车购置参考价(元)
     */
    private double purchasePriceNotTax;
    /**
     * A value of exactly 0.0 makes the adapter show its default_value text instead of a number.
     */
    public double getPurchasePriceNotTax() { return purchasePriceNotTax; }
    public void setPurchasePriceNotTax(double purchasePriceNotTax) { this.purchasePriceNotTax = purchasePriceNotTax; }

    /**
     * 座位数
     */
    private int seatCount;
    /**
     * Defaults to 0 when never set. The adapter formats it in the info line.
     */
    public int getSeatCount() { return seatCount; }
    public void setSeatCount(int seatCount) { this.seatCount = seatCount; }

    /**
     * 不带装饰标准车名
     */
    private String standardName;
    public String getStandardName() { return standardName; }
    public void setStandardName(String standardName) { this.standardName = standardName; }

    /**
     * 吨位
     */
    private double tonCount;
    public double getTonCount() { return tonCount; }
    public void setTonCount(double tonCount) { this.tonCount = tonCount; }

    /**
     * 变速箱类型
     */
    private String transmissiontType;
    /**
     * A null or empty value makes the adapter show nothing after the car name.
     */
    public String getTransmissiontType() { return transmissiontType; }
    public void setTransmissiontType(String transmissiontType) { this.transmissiontType = transmissiontType; }

    /**
     * 整车质量
     */
    private String vehicleWeight;
    public String getVehicleWeight() { return vehicleWeight; }
    public void setVehicleWeight(String vehicleWeight) { this.vehicleWeight = vehicleWeight; }

    /**
     * 车系代码
     */
    private String vehiclefamily;
    public String getVehiclefamily() { return vehiclefamily; }
    public void setVehiclefamily(String vehiclefamily) { this.vehiclefamily = vehiclefamily; }

    /**
     * 扩展参数
     */
    private String extendParems;
    public String getExtendParems() { return extendParems; }
    public void setExtendParems(String extendParems) { this.extendParems = extendParems; }

    /**
     * Leaves every field at its default: strings null, numbers zero and selected false.
     */
    public CarBrandModel() {
    }

    /**
     * Starts false on new records. Because it is written to the parcel, the selection survives a
     * parcel round trip.
     */
    private boolean selected = false;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Strings may come back null,
     * because Parcel.writeString accepts null.
     */
    protected CarBrandModel(Parcel in) {
        brandName = in.readString();
        carBrand = in.readString();
        carKind = in.readString();
        carKindCode = in.readString();
        exhaustScale = in.readDouble();
        familyName = in.readString();
        frameNo = in.readString();
        fuleType = in.readString();
        id = in.readLong();
        importFlag = in.readString();
        marketDate = in.readString();
        modelCName = in.readString();
        modelCode = in.readString();
        platModelCode = in.readString();
        platModelName = in.readString();
        purchasePrice = in.readDouble();
        purchasePriceNotTax = in.readDouble();
        seatCount = in.readInt();
        standardName = in.readString();
        tonCount = in.readDouble();
        transmissiontType = in.readString();
        vehicleWeight = in.readString();
        vehiclefamily = in.readString();
        extendParems = in.readString();
        // The boolean is stored as a byte, and any nonzero byte reads as true.
        selected = in.readByte() != 0;

        // These two fields come last in the parcel, after the selected flag, matching the write
        // order and not their place in the class.
        infotransNo = in.readString();
        modelinfoid = in.readString();
    }

    /**
     * Android looks up a public static final field named CREATOR to rebuild objects from a Parcel,
     * so this field's name and modifiers are required.
     */
    public static final Parcelable.Creator<CarBrandModel> CREATOR = new Parcelable.Creator<CarBrandModel>() {
        @Override
        public CarBrandModel createFromParcel(Parcel in) {
            return new CarBrandModel(in);
        }

        @Override
        public CarBrandModel[] newArray(int size) {
            // Returns an array of the requested size with every slot null.
            return new CarBrandModel[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because the parcel carries only strings and primitives, with no file
        // descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(brandName);
        dest.writeString(carBrand);
        dest.writeString(carKind);
        dest.writeString(carKindCode);
        dest.writeDouble(exhaustScale);
        dest.writeString(familyName);
        dest.writeString(frameNo);
        dest.writeString(fuleType);
        dest.writeLong(id);
        dest.writeString(importFlag);
        dest.writeString(marketDate);
        dest.writeString(modelCName);
        dest.writeString(modelCode);
        dest.writeString(platModelCode);
        dest.writeString(platModelName);
        dest.writeDouble(purchasePrice);
        dest.writeDouble(purchasePriceNotTax);
        dest.writeInt(seatCount);
        dest.writeString(standardName);
        dest.writeDouble(tonCount);
        dest.writeString(transmissiontType);
        dest.writeString(vehicleWeight);
        dest.writeString(vehiclefamily);
        dest.writeString(extendParems);
        // Writes 1 for true and 0 for false, which is the encoding the constructor decodes.
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeString(infotransNo);
        dest.writeString(modelinfoid);
    }

    /**
     * Declared after writeToParcel, but written and read as the next-to-last parcel value. Only
     * the read and write order matters, not where the field is declared.
     */
    private String infotransNo;
    public String getInfotransNo() {
        return infotransNo;
    }

    public void setInfotransNo(String infotransNo) {
        this.infotransNo = infotransNo;
    }


    /**
     * The last value in the parcel, so it is read last in the Parcel constructor.
     */
    private String modelinfoid;
    public String getModelinfoid() {
        return modelinfoid;
    }

    public void setModelinfoid(String modelinfoid) {
        this.modelinfoid = modelinfoid;
    }

}
