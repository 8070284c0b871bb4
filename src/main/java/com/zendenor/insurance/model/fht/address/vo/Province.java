/*
 * Holds one province row, with the plate abbreviation in sample and a parent id, and serves as an
 * IndexableEntity so an indexablerv list can group provinces by name and store each name's pinyin.
 * All five strings go through an Android Parcel in one fixed order, pinyin included.
 */
package com.zendenor.insurance.model.fht.address.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.zendenor.insurance.base.vo.BaseVO;

import me.yokeyword.indexablerv.IndexableEntity;

/**
 * 省份，地址库中的一行；sample是车牌简称（如“粤”）
 */
public class Province extends BaseVO implements IndexableEntity {

    private String id;
    private String name;
    /**
     * 车牌简称
     */
    private String sample;
    private String parentId;
    /**
     * 省份名拼音，由索引列表填入
     */
    private String pinyin;

    public Province() {
    }

    /**
     * Sets only the name; id, sample, parentId and pinyin stay null.
     */
    public Province(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSample() {
        return sample;
    }

    public void setSample(String sample) {
        this.sample = sample;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getPinyin() {
        return pinyin;
    }

    /**
     * The list is indexed by the province name.
     */
    @Override
    public String getFieldIndexBy() {
        return name;
    }

    @Override
    public void setFieldIndexBy(String indexField) {
        // Index field and display name are the same field, so this replaces the name.
        this.name = indexField;
    }

    @Override
    public void setFieldPinyinIndexBy(String pinyin) {
        // Only this method and the Parcel constructor set pinyin, so getPinyin returns null until
        // the list has filled it in.
        this.pinyin = pinyin;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match the read order of Province(Parcel) field for field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.sample);
        dest.writeString(this.parentId);
        dest.writeString(this.pinyin);
    }

    /**
     * Reads in the order id, name, sample, parentId, pinyin. A field added to one method but not
     * the other shifts every later value.
     */
    protected Province(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.sample = in.readString();
        this.parentId = in.readString();
        this.pinyin = in.readString();
    }

    public static final Parcelable.Creator<Province> CREATOR = new Parcelable.Creator<Province>() {
        @Override
        public Province createFromParcel(Parcel source) {
            return new Province(source);
        }

        @Override
        public Province[] newArray(int size) {
            return new Province[size];
        }
    };
}
