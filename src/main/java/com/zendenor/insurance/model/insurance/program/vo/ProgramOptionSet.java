package com.zendenor.insurance.model.insurance.program.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.zendenor.insurance.base.vo.BaseVO;

/**
 * 自选方案中几个相互关联的险种的选择状态
 */
public class ProgramOptionSet extends BaseVO {

    /**
     * 是否投保车损险
     */
    private boolean insuranceCar;
    /**
     * 是否投保三者险
     */
    private boolean insuranceThree;
    /**
     * 是否投保车上货物险
     */
    private boolean insuranceCarGoods;
    /**
     * 修理期间费用补偿险的选项
     */
    private String insuranceRepair;
    /**
     * 修理期间费用补偿险的说明文字
     */
    private String insuranceRepairDesc;

    public ProgramOptionSet() {
    }

    public boolean isInsuranceCar() {
        return insuranceCar;
    }

    public void setInsuranceCar(boolean insuranceCar) {
        this.insuranceCar = insuranceCar;
    }

    public boolean isInsuranceThree() {
        return insuranceThree;
    }

    public void setInsuranceThree(boolean insuranceThree) {
        this.insuranceThree = insuranceThree;
    }

    public boolean isInsuranceCarGoods() {
        return insuranceCarGoods;
    }

    public void setInsuranceCarGoods(boolean insuranceCarGoods) {
        this.insuranceCarGoods = insuranceCarGoods;
    }

    public String getInsuranceRepair() {
        return insuranceRepair;
    }

    public void setInsuranceRepair(String insuranceRepair) {
        this.insuranceRepair = insuranceRepair;
    }

    public String getInsuranceRepairDesc() {
        return insuranceRepairDesc;
    }

    public void setInsuranceRepairDesc(String insuranceRepairDesc) {
        this.insuranceRepairDesc = insuranceRepairDesc;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match the read order of ProgramOptionSet(Parcel) field for field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.insuranceCar ? (byte) 1 : (byte) 0);
        dest.writeByte(this.insuranceThree ? (byte) 1 : (byte) 0);
        dest.writeByte(this.insuranceCarGoods ? (byte) 1 : (byte) 0);
        dest.writeString(this.insuranceRepair);
        dest.writeString(this.insuranceRepairDesc);
    }

    protected ProgramOptionSet(Parcel in) {
        this.insuranceCar = in.readByte() != 0;
        this.insuranceThree = in.readByte() != 0;
        this.insuranceCarGoods = in.readByte() != 0;
        this.insuranceRepair = in.readString();
        this.insuranceRepairDesc = in.readString();
    }

    public static final Parcelable.Creator<ProgramOptionSet> CREATOR = new Parcelable.Creator<ProgramOptionSet>() {
        @Override
        public ProgramOptionSet createFromParcel(Parcel source) {
            return new ProgramOptionSet(source);
        }

        @Override
        public ProgramOptionSet[] newArray(int size) {
            return new ProgramOptionSet[size];
        }
    };
}
