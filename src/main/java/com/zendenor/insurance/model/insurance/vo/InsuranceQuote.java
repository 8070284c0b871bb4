/*
 * Holds one quote result and parcels it between Android components. It covers the insurer's
 * identity, plate data, premium and tax amounts as doubles, coverage start and end dates as text,
 * a list of Program entries, a boolean flag, and several status and reference strings. It extends
 * BaseVO, overriding writeToParcel and describeContents. Its setters and getters only store and
 * return values, with no validation or arithmetic. writeToParcel and the Parcel constructor must
 * list the same 28 values in the same order and types, because strings, doubles, a byte and a
 * typed list share one untagged stream. CREATOR connects the constructor to the framework.
 */
package com.zendenor.insurance.model.insurance.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.zendenor.insurance.base.vo.BaseVO;
import com.zendenor.insurance.model.insurance.program.vo.Program;

import java.util.List;

/**
 * 保险报价信息
 */
public class InsuranceQuote extends BaseVO{
    private String orderMainDrafId;
    private String bname;
    private String companyMark;
    private String companyName;
    private String licenseNo;
    private String licenseType;
    private String platModelName;
    /**
     * Money amounts here are doubles that default to 0.0, so an unset amount looks the same as a
     * real zero. This class never adds premium, tax and the separate premiums together.
     */
    private double premium;
    private String quotationNo;
    private String remark;//备注
    private String resultCode;
    private String vbusinessInsuranceDateEx;
    private String vbusinessInsuranceEndDateEx;
    private double vehicleVesselTax;
    private double vbusinessPremium;//商业险费用
    private String vtrafficInsuranceDateEx;
    private String vtrafficInsuranceEndDateEx;
    private double vtrafficPremium;
    private double vtrafficPremiumTotal;//交强险费用
    /**
     * Kept as a string, not a boolean, so whatever text was set is passed on unchanged.
     */
    private String isVtrafficInsurance;
    /**
     * Holds the list as set, or null; after unparcelling it is a new ArrayList rebuilt by
     * Program.CREATOR.
     */
    private List<Program> programList;
    private String responeResult;
    /**
     * Unlike isVtrafficInsurance, this flag is a real boolean and is parcelled as a single byte.
     */
    private boolean eleSign;
    private String vehicleScoring;
    /**
     * Held as text, unlike the double premium fields, so no numeric conversion or rounding happens
     * here.
     */
    private String commissionBrokerFee;//平台佣金
    private String jsCheckCode;//交强验证状态
    private String jsQueryCode;//交强查询状态
    private String compbillcor;//单号

    public String getOrderMainDrafId() {
        return orderMainDrafId;
    }

    public void setOrderMainDrafId(String orderMainDrafId) {
        this.orderMainDrafId = orderMainDrafId;
    }

    public String getBname() {
        return bname;
    }

    public void setBname(String bname) {
        this.bname = bname;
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

    public String getLicenseNo() {
        return licenseNo;
    }

    public void setLicenseNo(String licenseNo) {
        this.licenseNo = licenseNo;
    }

    public String getLicenseType() {
        return licenseType;
    }

    public void setLicenseType(String licenseType) {
        this.licenseType = licenseType;
    }

    public String getPlatModelName() {
        return platModelName;
    }

    public void setPlatModelName(String platModelName) {
        this.platModelName = platModelName;
    }

    public double getPremium() {
        return premium;
    }

    public void setPremium(double premium) {
        this.premium = premium;
    }

    public String getQuotationNo() {
        return quotationNo;
    }

    public void setQuotationNo(String quotationNo) {
        this.quotationNo = quotationNo;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getVbusinessInsuranceDateEx() {
        return vbusinessInsuranceDateEx;
    }

    public void setVbusinessInsuranceDateEx(String vbusinessInsuranceDateEx) {
        this.vbusinessInsuranceDateEx = vbusinessInsuranceDateEx;
    }

    public String getVbusinessInsuranceEndDateEx() {
        return vbusinessInsuranceEndDateEx;
    }

    public void setVbusinessInsuranceEndDateEx(String vbusinessInsuranceEndDateEx) {
        this.vbusinessInsuranceEndDateEx = vbusinessInsuranceEndDateEx;
    }

    public double getVehicleVesselTax() {
        return vehicleVesselTax;
    }

    public void setVehicleVesselTax(double vehicleVesselTax) {
        this.vehicleVesselTax = vehicleVesselTax;
    }

    public double getVbusinessPremium() {
        return vbusinessPremium;
    }

    public void setVbusinessPremium(double vbusinessPremium) {
        this.vbusinessPremium = vbusinessPremium;
    }

    public String getVtrafficInsuranceDateEx() {
        return vtrafficInsuranceDateEx;
    }

    public void setVtrafficInsuranceDateEx(String vtrafficInsuranceDateEx) {
        this.vtrafficInsuranceDateEx = vtrafficInsuranceDateEx;
    }

    public String getVtrafficInsuranceEndDateEx() {
        return vtrafficInsuranceEndDateEx;
    }

    public void setVtrafficInsuranceEndDateEx(String vtrafficInsuranceEndDateEx) {
        this.vtrafficInsuranceEndDateEx = vtrafficInsuranceEndDateEx;
    }

    public double getVtrafficPremium() {
        return vtrafficPremium;
    }

    public void setVtrafficPremium(double vtrafficPremium) {
        this.vtrafficPremium = vtrafficPremium;
    }

    public double getVtrafficPremiumTotal() {
        return vtrafficPremiumTotal;
    }

    public void setVtrafficPremiumTotal(double vtrafficPremiumTotal) {
        this.vtrafficPremiumTotal = vtrafficPremiumTotal;
    }

    public String getIsVtrafficInsurance() {
        return isVtrafficInsurance;
    }

    public void setIsVtrafficInsurance(String isVtrafficInsurance) {
        this.isVtrafficInsurance = isVtrafficInsurance;
    }

    public List<Program> getProgramList() {
        return programList;
    }

    /**
     * Stores the caller's list itself, not a copy, so the caller's later changes to it appear here
     * and in the next parcel write.
     */
    public void setProgramList(List<Program> programList) {
        this.programList = programList;
    }

    public String getResponeResult() {
        return responeResult;
    }

    public void setResponeResult(String responeResult) {
        this.responeResult = responeResult;
    }

    public boolean isEleSign() {
        return eleSign;
    }

    public void setEleSign(boolean eleSign) {
        this.eleSign = eleSign;
    }

    public String getVehicleScoring() {
        return vehicleScoring;
    }

    public void setVehicleScoring(String vehicleScoring) {
        this.vehicleScoring = vehicleScoring;
    }

    public String getCommissionBrokerFee() {
        return commissionBrokerFee;
    }

    public void setCommissionBrokerFee(String commissionBrokerFee) {
        this.commissionBrokerFee = commissionBrokerFee;
    }

    public String getJsCheckCode() {
        return jsCheckCode;
    }

    public void setJsCheckCode(String jsCheckCode) {
        this.jsCheckCode = jsCheckCode;
    }

    public String getJsQueryCode() {
        return jsQueryCode;
    }

    public void setJsQueryCode(String jsQueryCode) {
        this.jsQueryCode = jsQueryCode;
    }

    public String getCompbillcor() {
        return compbillcor;
    }

    public void setCompbillcor(String compbillcor) {
        this.compbillcor = compbillcor;
    }

    /**
     * Both order and type matter. If premium were moved before platModelName here but not in the
     * constructor, readString would consume the double's bytes, and every later field, including
     * the program list, would be misread.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.orderMainDrafId);
        dest.writeString(this.bname);
        dest.writeString(this.companyMark);
        dest.writeString(this.companyName);
        dest.writeString(this.licenseNo);
        dest.writeString(this.licenseType);
        dest.writeString(this.platModelName);
        // writeDouble keeps the exact 64-bit value, so a premium of 1234.56 comes back equal, with
        // no rounding on the way.
        dest.writeDouble(this.premium);
        dest.writeString(this.quotationNo);
        dest.writeString(this.remark);
        dest.writeString(this.resultCode);
        dest.writeString(this.vbusinessInsuranceDateEx);
        dest.writeString(this.vbusinessInsuranceEndDateEx);
        dest.writeDouble(this.vehicleVesselTax);
        dest.writeDouble(this.vbusinessPremium);
        dest.writeString(this.vtrafficInsuranceDateEx);
        dest.writeString(this.vtrafficInsuranceEndDateEx);
        dest.writeDouble(this.vtrafficPremium);
        dest.writeDouble(this.vtrafficPremiumTotal);
        dest.writeString(this.isVtrafficInsurance);
        // The list sits in the middle of the stream, so Program's writeToParcel and CREATOR must
        // match exactly, or responeResult and everything after it is misread. A null list is
        // written as count -1 and an empty one as count 0.
        dest.writeTypedList(this.programList);
        dest.writeString(this.responeResult);
        // true is written as 1 and false as 0; reading treats any nonzero byte as true.
        dest.writeByte(this.eleSign ? (byte) 1 : (byte) 0);
        dest.writeString(this.vehicleScoring);
        dest.writeString(this.commissionBrokerFee);
        dest.writeString(this.jsCheckCode);
        dest.writeString(this.jsQueryCode);
        dest.writeString(this.compbillcor);
    }

    /**
     * Leaves strings and the list null, doubles at 0.0 and eleSign false until the setters fill
     * them.
     */
    public InsuranceQuote() {
    }

    /**
     * Reads the same 28 values, with the same types and in the same order, that writeToParcel
     * wrote; CREATOR calls this to rebuild an instance.
     */
    protected InsuranceQuote(Parcel in) {
        this.orderMainDrafId = in.readString();
        this.bname = in.readString();
        this.companyMark = in.readString();
        this.companyName = in.readString();
        this.licenseNo = in.readString();
        this.licenseType = in.readString();
        this.platModelName = in.readString();
        this.premium = in.readDouble();
        this.quotationNo = in.readString();
        this.remark = in.readString();
        this.resultCode = in.readString();
        this.vbusinessInsuranceDateEx = in.readString();
        this.vbusinessInsuranceEndDateEx = in.readString();
        this.vehicleVesselTax = in.readDouble();
        this.vbusinessPremium = in.readDouble();
        this.vtrafficInsuranceDateEx = in.readString();
        this.vtrafficInsuranceEndDateEx = in.readString();
        this.vtrafficPremium = in.readDouble();
        this.vtrafficPremiumTotal = in.readDouble();
        this.isVtrafficInsurance = in.readString();
        // The count written by writeTypedList tells createTypedArrayList how many Program entries
        // to read; a count of -1 gives null here.
        this.programList = in.createTypedArrayList(Program.CREATOR);
        this.responeResult = in.readString();
        // Any nonzero byte becomes true, matching the 1 or 0 written above.
        this.eleSign = in.readByte() != 0;
        this.vehicleScoring = in.readString();
        this.commissionBrokerFee = in.readString();
        this.jsCheckCode = in.readString();
        this.jsQueryCode = in.readString();
        this.compbillcor = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The framework looks this field up by the exact name CREATOR to rebuild quotes from a parcel.
     */
    public static final Parcelable.Creator<InsuranceQuote> CREATOR = new Parcelable.Creator<InsuranceQuote>() {
        @Override
        public InsuranceQuote createFromParcel(Parcel source) {
            return new InsuranceQuote(source);
        }

        @Override
        public InsuranceQuote[] newArray(int size) {
            return new InsuranceQuote[size];
        }
    };
}
