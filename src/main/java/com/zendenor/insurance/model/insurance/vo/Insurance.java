/*
 * Holds policy and region details as strings: the current and last insurer's name and logo,
 * program and insurance types, expiry dates, car type, and two sets of province, city and area
 * values. It parcels them for passing between Android components. It extends BaseVO and overrides
 * writeToParcel and describeContents to write the twenty string fields declared here.
 * writeToParcel and the Parcel constructor must keep the same order, because each readString takes
 * the next string written. CREATOR connects that constructor to the framework.
 */
package com.zendenor.insurance.model.insurance.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.zendenor.insurance.base.vo.BaseVO;

/**
 * 车辆保险信息
 */
public class Insurance extends BaseVO {
    private String companyMark;
    private String companyName;
    private String companyLogo;
    private String lastCompanyName;
    private String lastCompanyLogo;
    private String programType;
    private String insuranceType;//保险类型
    private String recommendKindStr;
    /**
     * Dates are plain text here; this class does no parsing or format checking.
     */
    private String compulsoryDate;//交强险到期日期
    private String businessDate;//商业险到期日期
    private String insuranceArea;
    private String carType;
    private String carTypeValue;
    private String areaDesc;
    private String province;
    private String city;
    private String area;

    /**
     * A second province, city and area-id set, held apart from the one above; nothing in this
     * class links or derives one set from the other.
     */
    private String dprovince;
    private String dcity;
    private String dAreaId;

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

    public String getLastCompanyName() {
        return lastCompanyName;
    }

    public void setLastCompanyName(String lastCompanyName) {
        this.lastCompanyName = lastCompanyName;
    }

    public String getLastCompanyLogo() {
        return lastCompanyLogo;
    }

    public void setLastCompanyLogo(String lastCompanyLogo) {
        this.lastCompanyLogo = lastCompanyLogo;
    }

    public String getProgramType() {
        return programType;
    }

    public void setProgramType(String programType) {
        this.programType = programType;
    }

    public String getInsuranceType() {
        return insuranceType;
    }

    public void setInsuranceType(String insuranceType) {
        this.insuranceType = insuranceType;
    }

    public String getRecommendKindStr() {
        return recommendKindStr;
    }

    public void setRecommendKindStr(String recommendKindStr) {
        this.recommendKindStr = recommendKindStr;
    }

    public String getCompulsoryDate() {
        return compulsoryDate;
    }

    public void setCompulsoryDate(String compulsoryDate) {
        this.compulsoryDate = compulsoryDate;
    }

    public String getBusinessDate() {
        return businessDate;
    }

    public void setBusinessDate(String businessDate) {
        this.businessDate = businessDate;
    }

    public String getInsuranceArea() {
        return insuranceArea;
    }

    public void setInsuranceArea(String insuranceArea) {
        this.insuranceArea = insuranceArea;
    }

    public String getCarType() {
        return carType;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public String getCarTypeValue() {
        return carTypeValue;
    }

    public void setCarTypeValue(String carTypeValue) {
        this.carTypeValue = carTypeValue;
    }

    public String getAreaDesc() {
        return areaDesc;
    }

    public void setAreaDesc(String areaDesc) {
        this.areaDesc = areaDesc;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    /**
     * The accessor names keep the field's lower-case d, as getdAreaId and setdAreaId, so any code
     * that calls them by name must use that spelling.
     */
    public String getdAreaId() {
        return dAreaId;
    }

    public void setdAreaId(String dAreaId) {
        this.dAreaId = dAreaId;
    }

    public String getDprovince() {
        return dprovince;
    }

    public void setDprovince(String dprovince) {
        this.dprovince = dprovince;
    }

    public String getDcity() {
        return dcity;
    }

    public void setDcity(String dcity) {
        this.dcity = dcity;
    }

    /**
     * Writes the twenty strings in declaration order. Because every field is a string, a
     * mismatched order would not fail; it would quietly put one field's text into another. For
     * example, if companyName were written first, its text would be read into companyMark.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null field is written as null and read back as null, so unset fields stay unset after
        // the round trip.
        dest.writeString(this.companyMark);
        dest.writeString(this.companyName);
        dest.writeString(this.companyLogo);
        dest.writeString(this.lastCompanyName);
        dest.writeString(this.lastCompanyLogo);
        dest.writeString(this.programType);
        dest.writeString(this.insuranceType);
        dest.writeString(this.recommendKindStr);
        dest.writeString(this.compulsoryDate);
        dest.writeString(this.businessDate);
        dest.writeString(this.insuranceArea);
        dest.writeString(this.carType);
        dest.writeString(this.carTypeValue);
        dest.writeString(this.areaDesc);
        dest.writeString(this.province);
        dest.writeString(this.city);
        dest.writeString(this.area);
        dest.writeString(this.dprovince);
        dest.writeString(this.dcity);
        dest.writeString(this.dAreaId);
    }

    /**
     * Leaves all fields null until the setters fill them.
     */
    public Insurance() {
    }

    /**
     * Reads the same twenty strings in the same order writeToParcel wrote them; CREATOR calls this
     * to rebuild an instance.
     */
    protected Insurance(Parcel in) {
        this.companyMark = in.readString();
        this.companyName = in.readString();
        this.companyLogo = in.readString();
        this.lastCompanyName = in.readString();
        this.lastCompanyLogo = in.readString();
        this.programType = in.readString();
        this.insuranceType = in.readString();
        this.recommendKindStr = in.readString();
        this.compulsoryDate = in.readString();
        this.businessDate = in.readString();
        this.insuranceArea = in.readString();
        this.carType = in.readString();
        this.carTypeValue = in.readString();
        this.areaDesc = in.readString();
        this.province = in.readString();
        this.city = in.readString();
        this.area = in.readString();
        // The second region set is read last because it was written last. A new field must go in
        // at the matching position in both methods.
        this.dprovince = in.readString();
        this.dcity = in.readString();
        this.dAreaId = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The framework looks this field up by the exact name CREATOR to rebuild Insurance objects
     * from a parcel.
     */
    public static final Parcelable.Creator<Insurance> CREATOR = new Parcelable.Creator<Insurance>() {
        @Override
        public Insurance createFromParcel(Parcel source) {
            return new Insurance(source);
        }

        @Override
        public Insurance[] newArray(int size) {
            return new Insurance[size];
        }
    };
}
