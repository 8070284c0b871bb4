/*
 * Holds one insurance order as a flat set of fields: identity, company, premium figures, delivery
 * and logistics. It has plain getters and setters and Parcelable support so it can pass between
 * Android components. No method checks or derives a value: each setter stores its argument as
 * given, and the amounts are independent doubles. Parcelling depends on writeToParcel and the
 * Parcel constructor walking the same 31 fields in the same order with matching types.
 */
package com.zendenor.insurance.model.insurance.order.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.zendenor.insurance.base.vo.BaseVO;

public class Order extends BaseVO {

    private long id;
    private String companyLogo;
    /**
     * Stored as a boolean, but it travels through the parcel as a single byte.
     */
    private boolean authenticity;
    private String cdate;
    private String userCode;
    private String orderId;
    private String bname;
    private String companyName;
    private String licenseNo;
    private String ostate;
    //是否商业险 0 代表交强险 1代表商业险
    private String isVtrafficInsurance;
    //商业险总费用
    private double premium;
    //商业险总额
    private double vbusinessPremium;
    //交强险总额
    private double vtrafficPremium;
    //车船税
    private double vehicleVesselTax;
    private String companyMark;
    /**
     * This default matters only for objects built with the no-argument constructor; the Parcel
     * constructor overwrites it with the parcelled value.
     */
    private boolean eleSign = false;

    private String vehicleScoring;

    /**
     * Held as text, unlike the premium amounts, and never parsed in this class.
     */
    private String commissionBrokerFee;

    private String combinationProposalNo;

    private String pname;
    private String pphone;
    private String province;
    private String pcity;
    private String parea;
    private String paddress;
    /**
     * The only int field; if it is never set it stays 0.
     */
    private int deliveryStatus;
    private String logisticsCompany;
    private String logisticsNum;

    /**
     * Declared after the logistics fields but parcelled before them; see writeToParcel.
     */
    private String underproposal;
    private String traffUnderproposal;
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getCompanyLogo() {
        return companyLogo;
    }

    public void setCompanyLogo(String companyLogo) {
        this.companyLogo = companyLogo;
    }

    public boolean isAuthenticity() {
        return authenticity;
    }

    public void setAuthenticity(boolean authenticity) {
        this.authenticity = authenticity;
    }

    /**
     * cdate is returned as the raw string, with no date parsing here.
     */
    public String getCdate() {
        return cdate;
    }

    public void setCdate(String cdate) {
        this.cdate = cdate;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getBname() {
        return bname;
    }

    public void setBname(String bname) {
        this.bname = bname;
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

    public String getOstate() {
        return ostate;
    }

    public void setOstate(String ostate) {
        this.ostate = ostate;
    }

    /**
     * Returns the raw string, so callers do the comparison themselves; any value other than 0 or 1
     * is kept as is.
     */
    public String getIsVtrafficInsurance() {
        return isVtrafficInsurance;
    }

    public void setIsVtrafficInsurance(String isVtrafficInsurance) {
        this.isVtrafficInsurance = isVtrafficInsurance;
    }

    /**
     * premium is stored apart from vbusinessPremium, vtrafficPremium and vehicleVesselTax; nothing
     * here keeps any sum of them consistent, so each figure has to be set on its own.
     */
    public double getPremium() {
        return premium;
    }

    public void setPremium(double premium) {
        this.premium = premium;
    }

    public double getVbusinessPremium() {
        return vbusinessPremium;
    }

    public void setVbusinessPremium(double vbusinessPremium) {
        this.vbusinessPremium = vbusinessPremium;
    }

    public double getVtrafficPremium() {
        return vtrafficPremium;
    }

    public void setVtrafficPremium(double vtrafficPremium) {
        this.vtrafficPremium = vtrafficPremium;
    }

    public double getVehicleVesselTax() {
        return vehicleVesselTax;
    }

    public void setVehicleVesselTax(double vehicleVesselTax) {
        this.vehicleVesselTax = vehicleVesselTax;
    }

    public String getCompanyMark() {
        return companyMark;
    }

    public void setCompanyMark(String companyMark) {
        this.companyMark = companyMark;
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

    public String getCombinationProposalNo() {
        return combinationProposalNo;
    }

    public void setCombinationProposalNo(String combinationProposalNo) {
        this.combinationProposalNo = combinationProposalNo;
    }

    public String getPname() {
        return pname;
    }

    public void setPname(String pname) {
        this.pname = pname;
    }

    public String getPphone() {
        return pphone;
    }

    public void setPphone(String pphone) {
        this.pphone = pphone;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getPcity() {
        return pcity;
    }

    public void setPcity(String pcity) {
        this.pcity = pcity;
    }

    public String getParea() {
        return parea;
    }

    public void setParea(String parea) {
        this.parea = parea;
    }

    public String getPaddress() {
        return paddress;
    }

    public void setPaddress(String paddress) {
        this.paddress = paddress;
    }

    public int getDeliveryStatus() {
        return deliveryStatus;
    }

    /**
     * Any int is accepted, including negative values.
     */
    public void setDeliveryStatus(int deliveryStatus) {
        this.deliveryStatus = deliveryStatus;
    }

    public String getLogisticsCompany() {
        return logisticsCompany;
    }

    public void setLogisticsCompany(String logisticsCompany) {
        this.logisticsCompany = logisticsCompany;
    }

    public String getLogisticsNum() {
        return logisticsNum;
    }

    public void setLogisticsNum(String logisticsNum) {
        this.logisticsNum = logisticsNum;
    }

    public String getUnderproposal() {
        return underproposal;
    }

    public void setUnderproposal(String underproposal) {
        this.underproposal = underproposal;
    }

    public String getTraffUnderproposal() {
        return traffUnderproposal;
    }

    public void setTraffUnderproposal(String traffUnderproposal) {
        this.traffUnderproposal = traffUnderproposal;
    }

    /**
     * Writes 1 long, 23 strings, 2 bytes for the booleans, 4 doubles and 1 int, 31 values in all;
     * this sequence, not the declaration order, is what the reader must follow.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.companyLogo);
        // true is written as 1 and false as 0.
        dest.writeByte(this.authenticity ? (byte) 1 : (byte) 0);
        dest.writeString(this.cdate);
        dest.writeString(this.userCode);
        dest.writeString(this.orderId);
        dest.writeString(this.bname);
        dest.writeString(this.companyName);
        dest.writeString(this.licenseNo);
        dest.writeString(this.ostate);
        dest.writeString(this.isVtrafficInsurance);
        // The four amounts go out as doubles, so a value such as 1234.5 comes back exactly as
        // 1234.5 after a parcel round trip.
        dest.writeDouble(this.premium);
        dest.writeDouble(this.vbusinessPremium);
        dest.writeDouble(this.vtrafficPremium);
        dest.writeDouble(this.vehicleVesselTax);
        dest.writeString(this.companyMark);
        dest.writeByte(this.eleSign ? (byte) 1 : (byte) 0);
        dest.writeString(this.vehicleScoring);
        dest.writeString(this.commissionBrokerFee);
        dest.writeString(this.combinationProposalNo);
        dest.writeString(this.pname);
        dest.writeString(this.pphone);
        dest.writeString(this.province);
        dest.writeString(this.pcity);
        dest.writeString(this.parea);
        dest.writeString(this.paddress);
        dest.writeInt(this.deliveryStatus);
        // These two strings are written before logisticsCompany and logisticsNum, unlike the field
        // declarations. The Parcel constructor mirrors this order, so a new field must be added at
        // the same position on both sides.
        dest.writeString(this.underproposal);
        dest.writeString(this.traffUnderproposal);
        dest.writeString(this.logisticsCompany);
        dest.writeString(this.logisticsNum);
    }

    /**
     * Leaves every field at its Java default of 0, 0.0, false or null; eleSign is already set to
     * false by its initializer.
     */
    public Order() {
    }

    /**
     * Reads in exactly the order writeToParcel wrote; reading a string where a double was written
     * would shift every later field.
     */
    protected Order(Parcel in) {
        this.id = in.readLong();
        this.companyLogo = in.readString();
        // Any nonzero byte reads back as true, so 1 restores true and 0 restores false.
        this.authenticity = in.readByte() != 0;
        this.cdate = in.readString();
        this.userCode = in.readString();
        this.orderId = in.readString();
        this.bname = in.readString();
        this.companyName = in.readString();
        this.licenseNo = in.readString();
        this.ostate = in.readString();
        this.isVtrafficInsurance = in.readString();
        this.premium = in.readDouble();
        this.vbusinessPremium = in.readDouble();
        this.vtrafficPremium = in.readDouble();
        this.vehicleVesselTax = in.readDouble();
        this.companyMark = in.readString();
        // Uses the same byte decoding as authenticity.
        this.eleSign = in.readByte() != 0;
        this.vehicleScoring = in.readString();
        this.commissionBrokerFee = in.readString();
        this.combinationProposalNo = in.readString();
        this.pname = in.readString();
        this.pphone = in.readString();
        this.province = in.readString();
        this.pcity = in.readString();
        this.parea = in.readString();
        this.paddress = in.readString();
        // The int is read between paddress and underproposal, matching its write position.
        this.deliveryStatus = in.readInt();
        this.underproposal = in.readString();
        this.traffUnderproposal = in.readString();
        // The logistics strings are read last because they were written last.
        this.logisticsCompany = in.readString();
        this.logisticsNum = in.readString();
    }

    /**
     * Returns 0 because the parcel holds only plain values, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android calls createFromParcel to rebuild an Order from its parcel; newArray returns an
     * array of the given size with every slot null.
     */
    public static final Parcelable.Creator<Order> CREATOR = new Parcelable.Creator<Order>() {
        @Override
        public Order createFromParcel(Parcel source) {
            return new Order(source);
        }

        @Override
        public Order[] newArray(int size) {
            return new Order[size];
        }
    };
}
