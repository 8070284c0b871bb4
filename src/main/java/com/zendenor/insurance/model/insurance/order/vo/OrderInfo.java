/*
 * Holds one insurance order as a plain value object: company, policy numbers, the insured,
 * applicant and vehicle owner details, vehicle data, premiums, order state, delivery address and
 * logistics. It can pass between Android components through a Parcel. Setters or the Parcel
 * constructor fill the fields, and the getters read them back. writeToParcel writes every field in
 * one fixed sequence, and the protected constructor, reached through CREATOR, must read them in
 * exactly that sequence. That sequence differs from the declaration order, so the two methods must
 * be changed together.
 */
package com.zendenor.insurance.model.insurance.order.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.zendenor.insurance.base.vo.BaseVO;
import com.zendenor.insurance.model.insurance.delivery.vo.DeliveryAddress;
import com.zendenor.insurance.model.insurance.program.vo.Program;

import java.util.List;

/**
 * Every field is a private instance field with no validation or derivation, so each value stays
 * exactly as the setter or the Parcel supplied it.
 */
public class OrderInfo extends BaseVO {

    /**
     * id
     */
    private long id;
    /**
     * 创建时间
     */
    private String cdateEx;
    /**
     * 保险公司图标
     */
    private String companyLogo;
    /**
     * 保险公司水印图标
     */
    private String companyMark;
    /**
     * 保险公司名称
     */
    private String companyName;

    /**
     * Written to the Parcel as one byte and read back as true for any nonzero byte;
     * getAuthenticity and isAuthenticity both expose it.
     */
    private boolean authenticity;
    /**
     * 更新时间
     */
    private String udate;
    /**
     * 组合险种投保单号
     */
    private String combinationProposalNo;
    /**
     * 商业险投保单号
     */
    private String businessPolicyNo;

    /**
     * 交强险投保单号
     */
    private String trafficPolicyNo;
    /**
     * 被保人姓名
     */
    private String bname;
    /**
     * 被保人手机号码
     */
    private String bphone;
    /**
     * 被保人身份证号
     */
    private String bidentifyNumber;
    /**
     * 被保人省份
     */
    private String bprovince;
    /**
     * 被保人城市
     */
    private String bcity;
    /**
     * 被保人地区
     */
    private String barea;
    /**
     * 被保人地址
     */
    private String baddress;

    /**
     * 配送省份
     */
    private String dprovince;
    /**
     * 配送城市
     */
    private String dcity;

    /**
     * 投保人
     */
    private String pname;
    /**
     * 投保人手机号码
     */
    private String pphone;
    /**
     * 投保人省份
     */
    private String province;
    /**
     * 投保人城市
     */
    private String pcity;
    /**
     * 投保人地区
     */
    private String parea;
    /**
     * 投保人地址
     */
    private String paddress;
    /**
     * 车主姓名
     */
    private String tname;
    /**
     * 车主手机号码
     */
    private String tphone;
    /**
     * 车主身份证号
     */
    private String tidentifyNumber;
    /**
     * 车牌号
     */
    private String licenseNo;
    /**
     * 车型名称
     */
    private String modelName;
    /**
     * 发动机号
     */
    private String engineNo;
    /**
     * 车架号
     */
    private String frameNo;
    /**
     * 首次上牌时间
     */
    private String singeinDate;
    /**
     * 是否有交强险
     */
    private String isVtrafficInsurance;
    /**
     * 商业险保费
     */
    private double vbusinessPremium;
    /**
     * 交强险保费
     */
    private double vtrafficPremium;
    /**
     * 车船税
     */
    private double vehicleVesselTax;
    /**
     * 总保费
     */
    private double premium;
    /**
     * 交强险保险时间
     */
    private String vtrafficInsuranceDateEx;
    /**
     * 商业险保险时间
     */
    private String vbusinessInsuranceDateEx;
    /**
     * 车辆得分
     */
    private String vehicleScoring;
    /**
     * 经纪人佣金
     */
    private String commissionBrokerFee;

    /**
     * Stored and parcelled as an opaque String and never interpreted here; it is the final value
     * in the Parcel sequence.
     */
    private String compbillcor;
    /**
     * 订单状态
     */
    private String ostate;

    /**
     * Parcelled with writeTypedList and rebuilt through Program.CREATOR, so Program must be
     * Parcelable; a null list writes a -1 length and reads back as null, not as an empty list.
     */
    private List<Program> programs;
    /**
     * 配送地址
     */
    private DeliveryAddress deliveryAddress;
    /**
     * 配送状态
     */
    private int deliveryStatus;
    /**
     * 物流公司名称
     */
    private String logisticsCompany;
    /**
     * 物流单号
     */
    private String logisticsNum;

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

    /**
     * Returns 0 when the order was created with the no-argument constructor and setId was never
     * called.
     */
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getCdateEx() {
        return cdateEx;
    }

    public void setCdateEx(String cdateEx) {
        this.cdateEx = cdateEx;
    }

    public String getCompanyLogo() {
        return companyLogo;
    }

    public void setCompanyLogo(String companyLogo) {
        this.companyLogo = companyLogo;
    }

    /**
     * Returns the same field as isAuthenticity at the bottom of the getters, so callers using
     * either name see the same value.
     */
    public boolean getAuthenticity() {
        return authenticity;
    }

    public void setAuthenticity(boolean authenticity) {
        this.authenticity = authenticity;
    }

    public String getUdate() {
        return udate;
    }

    public void setUdate(String udate) {
        this.udate = udate;
    }

    public String getCombinationProposalNo() {
        return combinationProposalNo;
    }

    public void setCombinationProposalNo(String combinationProposalNo) {
        this.combinationProposalNo = combinationProposalNo;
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

    public String getBusinessPolicyNo() {
        return businessPolicyNo;
    }

    public void setBusinessPolicyNo(String businessPolicyNo) {
        this.businessPolicyNo = businessPolicyNo;
    }

    public String getTrafficPolicyNo() {
        return trafficPolicyNo;
    }

    public void setTrafficPolicyNo(String trafficPolicyNo) {
        this.trafficPolicyNo = trafficPolicyNo;
    }

    public String getBname() {
        return bname;
    }

    public void setBname(String bname) {
        this.bname = bname;
    }

    public String getBphone() {
        return bphone;
    }

    public void setBphone(String bphone) {
        this.bphone = bphone;
    }

    public String getBidentifyNumber() {
        return bidentifyNumber;
    }

    public void setBidentifyNumber(String bidentifyNumber) {
        this.bidentifyNumber = bidentifyNumber;
    }

    public String getBprovince() {
        return bprovince;
    }

    public void setBprovince(String bprovince) {
        this.bprovince = bprovince;
    }

    public String getBcity() {
        return bcity;
    }

    public void setBcity(String bcity) {
        this.bcity = bcity;
    }

    public String getBarea() {
        return barea;
    }

    public void setBarea(String barea) {
        this.barea = barea;
    }

    public String getBaddress() {
        return baddress;
    }

    public void setBaddress(String baddress) {
        this.baddress = baddress;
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

    public String getCompbillcor() {
        return compbillcor;
    }

    public void setCompbillcor(String compbillcor) {
        this.compbillcor = compbillcor;
    }

    public String getPaddress() {
        return paddress;
    }

    public void setPaddress(String paddress) {
        this.paddress = paddress;
    }

    public String getTname() {
        return tname;
    }

    public void setTname(String tname) {
        this.tname = tname;
    }

    public String getTphone() {
        return tphone;
    }

    public void setTphone(String tphone) {
        this.tphone = tphone;
    }

    public String getTidentifyNumber() {
        return tidentifyNumber;
    }

    public void setTidentifyNumber(String tidentifyNumber) {
        this.tidentifyNumber = tidentifyNumber;
    }

    public String getLicenseNo() {
        return licenseNo;
    }

    public void setLicenseNo(String licenseNo) {
        this.licenseNo = licenseNo;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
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
     * The flag is a String rather than a boolean, so callers compare its text; the class neither
     * converts nor checks it.
     */
    public String getIsVtrafficInsurance() {
        return isVtrafficInsurance;
    }

    public void setIsVtrafficInsurance(String isVtrafficInsurance) {
        this.isVtrafficInsurance = isVtrafficInsurance;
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

    /**
     * The total is stored on its own and is not computed here from the business premium, traffic
     * premium and vessel tax, so setting those parts leaves this value unchanged.
     */
    public double getPremium() {
        return premium;
    }

    public void setPremium(double premium) {
        this.premium = premium;
    }

    public String getVtrafficInsuranceDateEx() {
        return vtrafficInsuranceDateEx;
    }

    public void setVtrafficInsuranceDateEx(String vtrafficInsuranceDateEx) {
        this.vtrafficInsuranceDateEx = vtrafficInsuranceDateEx;
    }

    public String getVbusinessInsuranceDateEx() {
        return vbusinessInsuranceDateEx;
    }

    public void setVbusinessInsuranceDateEx(String vbusinessInsuranceDateEx) {
        this.vbusinessInsuranceDateEx = vbusinessInsuranceDateEx;
    }

    public String getOstate() {
        return ostate;
    }

    public void setOstate(String ostate) {
        this.ostate = ostate;
    }

    /**
     * Returns the stored list reference itself, so changes a caller makes to it also change this
     * order and what writeToParcel later writes.
     */
    public List<Program> getPrograms() {
        return programs;
    }

    /**
     * Keeps the caller's list reference directly; passing null is allowed and survives parcelling
     * as null.
     */
    public void setPrograms(List<Program> programs) {
        this.programs = programs;
    }

    public boolean isAuthenticity() {
        return authenticity;
    }

    public DeliveryAddress getDeliveryAddress() {
        return deliveryAddress;
    }

    public void setDeliveryAddress(DeliveryAddress deliveryAddress) {
        this.deliveryAddress = deliveryAddress;
    }

    /**
     * Holds a plain int code that defaults to 0 when never set; its meanings are not defined in
     * this class.
     */
    public int getDeliveryStatus() {
        return deliveryStatus;
    }

    public void setDeliveryStatus(int deliveryStatus) {
        this.deliveryStatus = deliveryStatus;
    }

    /**
     * Returning 0 declares that the written contents contain no file descriptors needing special
     * handling.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write sequence here is the wire format, and the constructor below relies on it value
        // by value; id goes first as a long.
        dest.writeLong(this.id);
        dest.writeString(this.cdateEx);
        dest.writeString(this.companyLogo);
        // A boolean is stored as one byte, 1 for true and 0 for false, and the constructor turns
        // it back with a nonzero test.
        dest.writeByte(this.authenticity ? (byte) 1 : (byte) 0);
        dest.writeString(this.udate);
        dest.writeString(this.combinationProposalNo);
        // companyMark is written after combinationProposalNo even though it is declared earlier,
        // so the constructor mirrors this position and not the declaration order.
        dest.writeString(this.companyMark);
        dest.writeString(this.companyName);
        dest.writeString(this.businessPolicyNo);
        dest.writeString(this.trafficPolicyNo);
        dest.writeString(this.bname);
        dest.writeString(this.bphone);
        dest.writeString(this.bidentifyNumber);
        dest.writeString(this.bprovince);
        dest.writeString(this.bcity);
        dest.writeString(this.barea);
        dest.writeString(this.baddress);
        dest.writeString(this.dprovince);
        dest.writeString(this.dcity);
        dest.writeString(this.pname);
        dest.writeString(this.pphone);
        dest.writeString(this.province);
        dest.writeString(this.pcity);
        dest.writeString(this.parea);
        dest.writeString(this.paddress);
        dest.writeString(this.tname);
        dest.writeString(this.tphone);
        dest.writeString(this.tidentifyNumber);
        dest.writeString(this.licenseNo);
        dest.writeString(this.modelName);
        dest.writeString(this.engineNo);
        dest.writeString(this.frameNo);
        dest.writeString(this.singeinDate);
        dest.writeString(this.isVtrafficInsurance);
        // The four premium and tax doubles are written consecutively, and the constructor reads
        // them in the same order: business premium, traffic premium, vessel tax, then total.
        dest.writeDouble(this.vbusinessPremium);
        dest.writeDouble(this.vtrafficPremium);
        dest.writeDouble(this.vehicleVesselTax);
        dest.writeDouble(this.premium);
        dest.writeString(this.vtrafficInsuranceDateEx);
        dest.writeString(this.vbusinessInsuranceDateEx);
        dest.writeString(this.ostate);
        // The list is written with its element count first; for a list of 2 programs that is 2
        // followed by each program's own parcel data.
        dest.writeTypedList(this.programs);
        // flags is passed through so the nested address writes itself under the same write
        // conditions as this order; a null address is written as a null marker.
        dest.writeParcelable(this.deliveryAddress, flags);
        // The status is written as a plain int right after the address, which is why the
        // constructor reads an int immediately after readParcelable.
        dest.writeInt(this.deliveryStatus);
        dest.writeString(this.logisticsCompany);
        dest.writeString(this.logisticsNum);
        // vehicleScoring, commissionBrokerFee and compbillcor come after the logistics fields in
        // the Parcel, although they are declared earlier, so new fields must keep this tail order
        // in both methods.
        dest.writeString(this.vehicleScoring);
        dest.writeString(this.commissionBrokerFee);
        dest.writeString(this.compbillcor);
    }

    /**
     * Leaves every field at its Java default: null for Strings, lists and the address, 0 for
     * numbers and false for authenticity.
     */
    public OrderInfo() {
    }

    /**
     * Reads values back in exactly the order writeToParcel wrote them. A Parcel holds no field
     * names, so one missing or extra read shifts every later value. For example, skipping udate
     * would put combinationProposalNo into udate and misalign the rest.
     */
    protected OrderInfo(Parcel in) {
        // id must be read first as a long because writeToParcel wrote it first; a readInt here
        // would consume only part of it.
        this.id = in.readLong();
        this.cdateEx = in.readString();
        this.companyLogo = in.readString();
        // Any nonzero byte becomes true, so the 1 written for true and the 0 written for false
        // round-trip unchanged.
        this.authenticity = in.readByte() != 0;
        this.udate = in.readString();
        this.combinationProposalNo = in.readString();
        this.companyMark = in.readString();
        this.companyName = in.readString();
        this.businessPolicyNo = in.readString();
        this.trafficPolicyNo = in.readString();
        this.bname = in.readString();
        this.bphone = in.readString();
        this.bidentifyNumber = in.readString();
        this.bprovince = in.readString();
        this.bcity = in.readString();
        this.barea = in.readString();
        this.baddress = in.readString();
        this.dprovince = in.readString();
        this.dcity = in.readString();
        this.pname = in.readString();
        this.pphone = in.readString();
        this.province = in.readString();
        this.pcity = in.readString();
        this.parea = in.readString();
        this.paddress = in.readString();
        this.tname = in.readString();
        this.tphone = in.readString();
        this.tidentifyNumber = in.readString();
        this.licenseNo = in.readString();
        this.modelName = in.readString();
        this.engineNo = in.readString();
        this.frameNo = in.readString();
        this.singeinDate = in.readString();
        this.isVtrafficInsurance = in.readString();
        // These four reads must stay doubles in this order; reading them as Strings or swapping
        // two of them would give the wrong premium values and misalign later reads.
        this.vbusinessPremium = in.readDouble();
        this.vtrafficPremium = in.readDouble();
        this.vehicleVesselTax = in.readDouble();
        this.premium = in.readDouble();
        this.vtrafficInsuranceDateEx = in.readString();
        this.vbusinessInsuranceDateEx = in.readString();
        this.ostate = in.readString();
        // Program.CREATOR rebuilds each element, and a -1 count written for a null list yields
        // null here, so callers of getPrograms must handle null.
        this.programs = in.createTypedArrayList(Program.CREATOR);
        // The DeliveryAddress class loader lets the Parcel find the nested class when it
        // instantiates it; a null marker written for a missing address reads back as null.
        this.deliveryAddress = in.readParcelable(DeliveryAddress.class.getClassLoader());
        this.deliveryStatus = in.readInt();
        this.logisticsCompany = in.readString();
        this.logisticsNum = in.readString();
        this.vehicleScoring = in.readString();
        this.commissionBrokerFee = in.readString();
        // This last read matches the final writeString in writeToParcel; a field appended to one
        // method must also be appended to the other at the same position.
        this.compbillcor = in.readString();
    }

    /**
     * Android uses this static CREATOR to rebuild OrderInfo objects from a Parcel, including the
     * nested use by other classes' typed lists.
     */
    public static final Parcelable.Creator<OrderInfo> CREATOR = new Parcelable.Creator<OrderInfo>() {
        @Override
        public OrderInfo createFromParcel(Parcel source) {
            // Delegates to the protected constructor, so all field order rules live in that one
            // place.
            return new OrderInfo(source);
        }

        @Override
        public OrderInfo[] newArray(int size) {
            // Returns an array of the requested size with every slot null; the Parcel machinery
            // fills the slots afterwards.
            return new OrderInfo[size];
        }
    };
}
