/*
 * Holds an ID card recognition result, a name and an ID number, and parcels the two strings in a
 * fixed order.
 */
package com.zendenor.insurance.model.insurance.ocr;

import android.os.Parcel;
import android.os.Parcelable;

import com.zendenor.insurance.base.vo.BaseVO;

/**
 * 类描述:身份证识别结果
 */
public class IdCardOcr extends BaseVO {

    /**
     * 姓名
     */
    private String name;
    /**
     * 身份证号
     */
    private String id;

    /**
     * Both fields start null until set.
     */
    public IdCardOcr() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match the read order of IdCardOcr(Parcel) field for field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The name is written first and the id second; the constructor below must read them in
        // that same order, or the two values swap.
        dest.writeString(this.name);
        dest.writeString(this.id);
    }

    protected IdCardOcr(Parcel in) {
        this.name = in.readString();
        this.id = in.readString();
    }

    /**
     * Android locates this static field by the name CREATOR; createFromParcel delegates to the
     * protected constructor.
     */
    public static final Parcelable.Creator<IdCardOcr> CREATOR = new Parcelable.Creator<IdCardOcr>() {
        @Override
        public IdCardOcr createFromParcel(Parcel source) {
            return new IdCardOcr(source);
        }

        @Override
        public IdCardOcr[] newArray(int size) {
            return new IdCardOcr[size];
        }
    };
}
