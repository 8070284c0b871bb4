/*
 * Holds a bound bank card as the info request returns it: bank short name, masked number, logo
 * URL, bank name, binding time, card kind name and a debit/credit code. It can be sent through an
 * Android Parcel as six strings and then one int, written and read in the same order.
 */
package com.zendenor.insurance.model.fht.my.bankcard.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.zendenor.insurance.base.vo.BaseVO;

/**
 * 已绑定的银行卡信息
 */
public class BankCard extends BaseVO {

    /**
     * 银行简称
     */
    private String abbreviation;
    /**
     * 卡号（已做掩码）
     */
    private String bankcard;
    /**
     * 银行logo地址
     */
    private String bankimage;
    private String bankname;
    /**
     * 绑定时间
     */
    private String cardTime;
    /**
     * 卡种名称
     */
    private String cardname;
    /**
     * 1 借记卡, 2 信用卡
     */
    private int iscreditcard;

    /**
     * Strings start null, and iscreditcard starts at 0, which is neither the debit code 1 nor the
     * credit code 2.
     */
    public BankCard() {
    }

    public String getAbbreviation() {
        return abbreviation;
    }

    public void setAbbreviation(String abbreviation) {
        this.abbreviation = abbreviation;
    }

    public String getBankcard() {
        return bankcard;
    }

    public void setBankcard(String bankcard) {
        this.bankcard = bankcard;
    }

    public String getBankimage() {
        return bankimage;
    }

    public void setBankimage(String bankimage) {
        this.bankimage = bankimage;
    }

    public String getBankname() {
        return bankname;
    }

    public void setBankname(String bankname) {
        this.bankname = bankname;
    }

    public String getCardTime() {
        return cardTime;
    }

    public void setCardTime(String cardTime) {
        this.cardTime = cardTime;
    }

    public String getCardname() {
        return cardname;
    }

    public void setCardname(String cardname) {
        this.cardname = cardname;
    }

    public int getIscreditcard() {
        return iscreditcard;
    }

    public void setIscreditcard(int iscreditcard) {
        this.iscreditcard = iscreditcard;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match the read order of BankCard(Parcel) field for field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.abbreviation);
        dest.writeString(this.bankcard);
        dest.writeString(this.bankimage);
        dest.writeString(this.bankname);
        dest.writeString(this.cardTime);
        dest.writeString(this.cardname);
        // iscreditcard is written last as an int, so readInt must also come last. A default 0
        // passes through unchanged.
        dest.writeInt(this.iscreditcard);
    }

    /**
     * Reads six strings then one int. Reading the int earlier would misalign every value after it.
     */
    protected BankCard(Parcel in) {
        this.abbreviation = in.readString();
        this.bankcard = in.readString();
        this.bankimage = in.readString();
        this.bankname = in.readString();
        this.cardTime = in.readString();
        this.cardname = in.readString();
        this.iscreditcard = in.readInt();
    }

    /**
     * Parcel finds this field by reflection, so it must stay public static final and be named
     * CREATOR for a BankCard to be read back from a parcel.
     */
    public static final Parcelable.Creator<BankCard> CREATOR = new Parcelable.Creator<BankCard>() {
        @Override
        public BankCard createFromParcel(Parcel source) {
            return new BankCard(source);
        }

        @Override
        public BankCard[] newArray(int size) {
            // Returns an array of the given size with every entry null, for the caller to fill.
            return new BankCard[size];
        }
    };
}
