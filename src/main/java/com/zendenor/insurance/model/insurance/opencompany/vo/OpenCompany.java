/*
 * Holds one insurance company offered for selection: its mark, Chinese and English names, logo
 * address and a selected flag. Getters and setters expose the fields, and Android Parcel support
 * lets instances pass between components. writeToParcel and the Parcel constructor must keep the
 * same field order, and CREATOR rebuilds instances through that constructor.
 */
package com.zendenor.insurance.model.insurance.opencompany.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.zendenor.insurance.base.vo.BaseVO;

/**
 * 已开通的车险公司
 */
public class OpenCompany extends BaseVO {

    /**
     * companyMark : 公司标识
     * companyName : 公司名称
     * logo : 图标地址
     */
    private String companyMark;
    private String companyName;
    private String insuranceCompanyEnglishName;
    private String logo;

    /**
     * Selection state is a primitive, so it is false on a new instance, and it is carried through
     * the parcel like the string fields.
     */
    private boolean isSelected;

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

    public String getInsuranceCompanyEnglishName() {
        return insuranceCompanyEnglishName;
    }

    public void setInsuranceCompanyEnglishName(String insuranceCompanyEnglishName) {
        this.insuranceCompanyEnglishName = insuranceCompanyEnglishName;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public OpenCompany() {

    }


    /**
     * Writes the four strings and then the flag. The Parcel constructor reads them back in exactly
     * this order, so adding or reordering a field means changing both.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {

        parcel.writeString(this.companyMark);
        parcel.writeString(this.companyName);
        parcel.writeString(this.insuranceCompanyEnglishName);
        parcel.writeString(this.logo);
        // The boolean travels as one byte: 1 for true, 0 for false.
        parcel.writeByte(this.isSelected ? (byte) 1 : (byte) 0);

    }

    protected OpenCompany(Parcel parcel) {
        this.companyMark = parcel.readString();
        this.companyName = parcel.readString();
        this.insuranceCompanyEnglishName = parcel.readString();
        this.logo = parcel.readString();
        // Any non-zero byte counts as true, matching the 1/0 written above.
        this.isSelected = parcel.readByte() != 0;
    }

    public static final Parcelable.Creator<OpenCompany> CREATOR = new Parcelable.Creator<OpenCompany>() {
        @Override
        public OpenCompany createFromParcel(Parcel source) {
            return new OpenCompany(source);
        }

        @Override
        public OpenCompany[] newArray(int size) {
            return new OpenCompany[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
