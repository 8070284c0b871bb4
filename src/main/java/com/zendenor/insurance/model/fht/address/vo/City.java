/*
 * Holds one city row with its province's id and name, and serves as an IndexableEntity for an
 * indexablerv list. The list reads the city name through getFieldIndexBy and stores the name's
 * pinyin through setFieldPinyinIndexBy. All five strings, pinyin included, go through an Android
 * Parcel in one fixed order, so a parcelled copy keeps the pinyin already computed.
 */
package com.zendenor.insurance.model.fht.address.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.zendenor.insurance.base.vo.BaseVO;

import me.yokeyword.indexablerv.IndexableEntity;

/**
 * 城市，地址库中的一行（附所属省份）
 */
public class City extends BaseVO implements IndexableEntity {

    private String id;
    private String name;
    /**
     * 所属省份名称
     */
    private String province;
    private String provinceId;
    /**
     * 城市名拼音，由索引列表填入
     */
    private String pinyin;

    public City() {
    }

    /**
     * Sets only the name; id, province, provinceId and pinyin stay null until set.
     */
    public City(String name) {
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

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getPinyin() {
        return pinyin;
    }

    /**
     * The list is indexed by the city name.
     */
    @Override
    public String getFieldIndexBy() {
        return name;
    }

    @Override
    public void setFieldIndexBy(String indexField) {
        // Name is also the index field, so this overwrites the displayed name.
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
     * The write order must match the read order of City(Parcel) field for field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.province);
        dest.writeString(this.provinceId);
        dest.writeString(this.pinyin);
    }

    /**
     * Reads in the order id, name, province, provinceId, pinyin, one value per writeString call.
     */
    protected City(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.province = in.readString();
        this.provinceId = in.readString();
        this.pinyin = in.readString();
    }

    public static final Parcelable.Creator<City> CREATOR = new Parcelable.Creator<City>() {
        @Override
        public City createFromParcel(Parcel source) {
            return new City(source);
        }

        @Override
        public City[] newArray(int size) {
            return new City[size];
        }
    };
}
