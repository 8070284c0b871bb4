package com.zendenor.insurance.model.insurance.program.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.zendenor.insurance.base.vo.BaseVO;

import java.util.List;

/**
 * 险种（投保方案中的一项）
 */
public class Program extends BaseVO {

    private long id;
    private long mid;
    /**
     * 险种代码
     */
    private String kindCode;
    /**
     * 不计免赔险种代码，空表示没有不计免赔
     */
    private String subKindCode;
    /**
     * 险种名称
     */
    private String rationName;
    /**
     * 所选选项的代码（"0" 不投保）
     */
    private String isInsure;
    private String subIsInsure;
    private String nonDeductible;
    /**
     * 是否可选不计免赔
     */
    private boolean hasDeductible;
    /**
     * 保费
     */
    private String premium;
    /**
     * 当前选中的选项
     */
    private ProgramOption insuranceProgramOption;
    /**
     * 可选的选项
     */
    private List<ProgramOption> optionList;
    private String isSuminsured;
    private String suminsuredName;
    private String isValid;
    private String kindSign;
    private String riskCode;
    private String riskName;
    private String valueType;
    private String factor5;
    private String cdate;
    private String cuser;
    private String udate;
    private String uuser;

    public Program() {
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setMid(long mid) {
        this.mid = mid;
    }

    public String getKindCode() {
        return kindCode;
    }

    public void setKindCode(String kindCode) {
        this.kindCode = kindCode;
    }

    public String getSubKindCode() {
        return subKindCode;
    }

    public void setSubKindCode(String subKindCode) {
        this.subKindCode = subKindCode;
    }

    public String getRationName() {
        return rationName;
    }

    public void setRationName(String rationName) {
        this.rationName = rationName;
    }

    public String getIsInsure() {
        return isInsure;
    }

    public void setIsInsure(String isInsure) {
        this.isInsure = isInsure;
    }

    public void setSubIsInsure(String subIsInsure) {
        this.subIsInsure = subIsInsure;
    }

    public String getNonDeductible() {
        return nonDeductible;
    }

    public void setNonDeductible(String nonDeductible) {
        this.nonDeductible = nonDeductible;
    }

    public boolean isHasDeductible() {
        return hasDeductible;
    }

    public void setHasDeductible(boolean hasDeductible) {
        this.hasDeductible = hasDeductible;
    }

    public String getPremium() {
        return premium;
    }

    public void setPremium(String premium) {
        this.premium = premium;
    }

    public ProgramOption getInsuranceProgramOption() {
        return insuranceProgramOption;
    }

    public void setInsuranceProgramOption(ProgramOption insuranceProgramOption) {
        this.insuranceProgramOption = insuranceProgramOption;
    }

    public List<ProgramOption> getOptionList() {
        return optionList;
    }

    public void setOptionList(List<ProgramOption> optionList) {
        this.optionList = optionList;
    }

    public void setIsSuminsured(String isSuminsured) {
        this.isSuminsured = isSuminsured;
    }

    public void setSuminsuredName(String suminsuredName) {
        this.suminsuredName = suminsuredName;
    }

    public void setIsValid(String isValid) {
        this.isValid = isValid;
    }

    public void setKindSign(String kindSign) {
        this.kindSign = kindSign;
    }

    public void setRiskCode(String riskCode) {
        this.riskCode = riskCode;
    }

    public void setRiskName(String riskName) {
        this.riskName = riskName;
    }

    public void setValueType(String valueType) {
        this.valueType = valueType;
    }

    public void setFactor5(String factor5) {
        this.factor5 = factor5;
    }

    public void setCdate(String cdate) {
        this.cdate = cdate;
    }

    public void setCuser(String cuser) {
        this.cuser = cuser;
    }

    public void setUdate(String udate) {
        this.udate = udate;
    }

    public void setUuser(String uuser) {
        this.uuser = uuser;
    }

    /**
     * A program stands for its kind: a copy (e.g. read back from a Parcel) with another option
     * equals the original, so the lists find the row it replaces.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Program)) {
            return false;
        }
        return kindCode != null ? kindCode.equals(((Program) o).kindCode) : ((Program) o).kindCode == null;
    }

    @Override
    public int hashCode() {
        return kindCode != null ? kindCode.hashCode() : 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match the read order of Program(Parcel) field for field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeLong(this.mid);
        dest.writeString(this.kindCode);
        dest.writeString(this.subKindCode);
        dest.writeString(this.rationName);
        dest.writeString(this.isInsure);
        dest.writeString(this.subIsInsure);
        dest.writeString(this.nonDeductible);
        dest.writeByte(this.hasDeductible ? (byte) 1 : (byte) 0);
        dest.writeString(this.premium);
        dest.writeParcelable(this.insuranceProgramOption, flags);
        dest.writeTypedList(this.optionList);
        dest.writeString(this.isSuminsured);
        dest.writeString(this.suminsuredName);
        dest.writeString(this.isValid);
        dest.writeString(this.kindSign);
        dest.writeString(this.riskCode);
        dest.writeString(this.riskName);
        dest.writeString(this.valueType);
        dest.writeString(this.factor5);
        dest.writeString(this.cdate);
        dest.writeString(this.cuser);
        dest.writeString(this.udate);
        dest.writeString(this.uuser);
    }

    protected Program(Parcel in) {
        this.id = in.readLong();
        this.mid = in.readLong();
        this.kindCode = in.readString();
        this.subKindCode = in.readString();
        this.rationName = in.readString();
        this.isInsure = in.readString();
        this.subIsInsure = in.readString();
        this.nonDeductible = in.readString();
        this.hasDeductible = in.readByte() != 0;
        this.premium = in.readString();
        this.insuranceProgramOption = in.readParcelable(ProgramOption.class.getClassLoader());
        this.optionList = in.createTypedArrayList(ProgramOption.CREATOR);
        this.isSuminsured = in.readString();
        this.suminsuredName = in.readString();
        this.isValid = in.readString();
        this.kindSign = in.readString();
        this.riskCode = in.readString();
        this.riskName = in.readString();
        this.valueType = in.readString();
        this.factor5 = in.readString();
        this.cdate = in.readString();
        this.cuser = in.readString();
        this.udate = in.readString();
        this.uuser = in.readString();
    }

    public static final Parcelable.Creator<Program> CREATOR = new Parcelable.Creator<Program>() {
        @Override
        public Program createFromParcel(Parcel source) {
            return new Program(source);
        }

        @Override
        public Program[] newArray(int size) {
            return new Program[size];
        }
    };
}
