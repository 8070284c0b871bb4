/*
 * Carries vehicle, owner, policy-date and company text, one boolean and a list of Program entries
 * between Android components as a Parcelable. Setters and getters only store and return
 * references, with no validation or conversion, so dates stay in whatever text form they were set
 * in. writeToParcel and the Parcel constructor must keep the same field order and types, because
 * the parcel holds no field names and each read takes the next value written. CREATOR connects
 * that constructor to the framework.
 */
package com.zendenor.insurance.model.insurance.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.zendenor.insurance.model.insurance.program.vo.Program;

import java.util.List;

/**
 * 报价确认系统返回的车辆信息
 */
public class CarTempInfo implements Parcelable {
    private String autoMoldCode;
    private String companyMark;
    private String companyName;
    private String companyLogo;
    private String forceExpireDate;//交强险到期时间
    private String businessExpireDate;//商业险到期时间
    private String nextForceStartDate;//下次交强起保时间
    private String nextBusinessStartDate;//下次商业起保时间
    private String licenseNo;//车牌号
    private String brandModel;
    private String carOwner;//归属者
    private String engineNo;//发动机号
    private String frameNo;//车架号
    private String identifyNum;//车主身份证
    private String phone;
    private String singeinDate;//注册时间
    private String ownerDate;
    /**
     * Defaults to false on a new instance and travels through the parcel as a single byte.
     */
    private boolean chgOwnerFlag;//是否可以改归属者
    /**
     * Holds whatever list was set, or null; after a parcel round trip it is a new ArrayList whose
     * elements were rebuilt by Program.CREATOR.
     */
    private List<Program> programList;

    public String getAutoMoldCode() {
        return autoMoldCode;
    }

    public void setAutoMoldCode(String autoMoldCode) {
        this.autoMoldCode = autoMoldCode;
    }

    public String getCompanyMark() {
        return companyMark;
    }

    public void setCompanyMark(String companyMark) {
        this.companyMark = companyMark;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyLogo() {
        return companyLogo;
    }

    public void setCompanyLogo(String companyLogo) {
        this.companyLogo = companyLogo;
    }

    public String getForceExpireDate() {
        return forceExpireDate;
    }

    public void setForceExpireDate(String forceExpireDate) {
        this.forceExpireDate = forceExpireDate;
    }

    public String getBusinessExpireDate() {
        return businessExpireDate;
    }

    public void setBusinessExpireDate(String businessExpireDate) {
        this.businessExpireDate = businessExpireDate;
    }

    public String getNextForceStartDate() {
        return nextForceStartDate;
    }

    public void setNextForceStartDate(String nextForceStartDate) {
        this.nextForceStartDate = nextForceStartDate;
    }

    public String getNextBusinessStartDate() {
        return nextBusinessStartDate;
    }

    public void setNextBusinessStartDate(String nextBusinessStartDate) {
        this.nextBusinessStartDate = nextBusinessStartDate;
    }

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

    public String getIdentifyNum() {
        return identifyNum;
    }

    public void setIdentifyNum(String identifyNum) {
        this.identifyNum = identifyNum;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getSingeinDate() {
        return singeinDate;
    }

    public void setSingeinDate(String singeinDate) {
        this.singeinDate = singeinDate;
    }

    public String getOwnerDate() {
        return ownerDate;
    }

    public void setOwnerDate(String ownerDate) {
        this.ownerDate = ownerDate;
    }

    public boolean isChgOwnerFlag() {
        return chgOwnerFlag;
    }

    public void setChgOwnerFlag(boolean chgOwnerFlag) {
        this.chgOwnerFlag = chgOwnerFlag;
    }

    public List<Program> getProgramList() {
        return programList;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes the caller makes to it show up
     * here and in the next parcel write.
     */
    public void setProgramList(List<Program> programList) {
        this.programList = programList;
    }

    /**
     * Writes seventeen strings, then the flag, then the list, in exactly the order the Parcel
     * constructor reads them. Adding, removing or moving a field here without the same change
     * there shifts every later read onto the wrong value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null strings are allowed: writeString records the null so readString returns null again.
        dest.writeString(this.autoMoldCode);
        dest.writeString(this.companyMark);
        dest.writeString(this.companyName);
        dest.writeString(this.companyLogo);
        dest.writeString(this.forceExpireDate);
        dest.writeString(this.businessExpireDate);
        dest.writeString(this.nextForceStartDate);
        dest.writeString(this.nextBusinessStartDate);
        dest.writeString(this.licenseNo);
        dest.writeString(this.brandModel);
        dest.writeString(this.carOwner);
        dest.writeString(this.engineNo);
        dest.writeString(this.frameNo);
        dest.writeString(this.identifyNum);
        dest.writeString(this.phone);
        dest.writeString(this.singeinDate);
        dest.writeString(this.ownerDate);
        // true becomes byte 1 and false byte 0; the constructor turns any nonzero byte back into
        // true, so true round trips as 1 -> true.
        dest.writeByte(this.chgOwnerFlag ? (byte) 1 : (byte) 0);
        // A null list is written as count -1 and an empty one as count 0, so createTypedArrayList
        // gives back null or an empty list. Each non-null element is written through its own
        // writeToParcel.
        dest.writeTypedList(this.programList);
    }

    /**
     * Leaves every string and the list null and the flag false until the setters fill them.
     */
    public CarTempInfo() {
    }

    /**
     * Used by CREATOR to rebuild an instance; it must read the same types in the same order
     * writeToParcel wrote them.
     */
    protected CarTempInfo(Parcel in) {
        this.autoMoldCode = in.readString();
        this.companyMark = in.readString();
        this.companyName = in.readString();
        this.companyLogo = in.readString();
        this.forceExpireDate = in.readString();
        this.businessExpireDate = in.readString();
        this.nextForceStartDate = in.readString();
        this.nextBusinessStartDate = in.readString();
        this.licenseNo = in.readString();
        this.brandModel = in.readString();
        this.carOwner = in.readString();
        this.engineNo = in.readString();
        this.frameNo = in.readString();
        this.identifyNum = in.readString();
        this.phone = in.readString();
        this.singeinDate = in.readString();
        this.ownerDate = in.readString();
        this.chgOwnerFlag = in.readByte() != 0;
        // Program.CREATOR must read back exactly what Program's writeToParcel wrote, or the list
        // comes back wrong.
        this.programList = in.createTypedArrayList(Program.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The framework looks up this field by the exact name CREATOR to rebuild instances, so it must
     * keep that name and stay public static final.
     */
    public static final Parcelable.Creator<CarTempInfo> CREATOR = new Parcelable.Creator<CarTempInfo>() {
        @Override
        public CarTempInfo createFromParcel(Parcel source) {
            return new CarTempInfo(source);
        }

        @Override
        public CarTempInfo[] newArray(int size) {
            return new CarTempInfo[size];
        }
    };
}
