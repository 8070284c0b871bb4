/*
 * A city record holding city and province ids, aliases and names plus a pinyin string. It can be
 * an entry in an indexable list, where its index key is the province name rather than the city
 * name. It can also be passed between Android components as a Parcelable, rebuilt field by field
 * in a fixed order.
 */
package com.zendenor.insurance.model.insurance.opencity.vo;

import android.os.Parcel;
import android.os.Parcelable;

import me.yokeyword.indexablerv.IndexableEntity;

/**
 * 已开通保险城市
 */

public class OpenCity implements IndexableEntity, Parcelable {

    private String cityAlias;
    private String cityId;
    private String cityName;
    private int id;
    private String provinceAlias;
    private String provinceId;
    private String provinceName;

    private String pinyin;

    public OpenCity() {
    }

    public OpenCity(String cityName) {
        this.cityName = cityName;
    }

    public OpenCity(String cityName, String provinceName) {
        this.cityName = cityName;
        this.provinceName = provinceName;
    }

    public String getCityAlias() {
        return cityAlias;
    }

    public void setCityAlias(String cityAlias) {
        this.cityAlias = cityAlias;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getProvinceAlias() {
        return provinceAlias;
    }

    public void setProvinceAlias(String provinceAlias) {
        this.provinceAlias = provinceAlias;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    /**
     * The index text is provinceName, so an indexable list keys these entries by province.
     * Switching this to cityName would regroup the whole list.
     */
    @Override
    public String getFieldIndexBy() {
        return provinceName;
    }

    /**
     * Whatever index text is supplied overwrites provinceName, the same field getProvinceName
     * returns.
     */
    @Override
    public void setFieldIndexBy(String indexField) {
        this.provinceName = indexField;
    }

    /**
     * Stores into the same pinyin field that getPinyin and setPinyin use, so either path replaces
     * the other's value.
     */
    @Override
    public void setFieldPinyinIndexBy(String pinyin) {
        this.pinyin = pinyin;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel data is positional. The order here (cityAlias, cityId, cityName, id, provinceAlias,
     * provinceId, provinceName, pinyin) must match the Parcel constructor exactly. Adding,
     * removing or reordering a field means changing both places together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.cityAlias);
        dest.writeString(this.cityId);
        dest.writeString(this.cityName);
        dest.writeInt(this.id);
        dest.writeString(this.provinceAlias);
        dest.writeString(this.provinceId);
        dest.writeString(this.provinceName);
        dest.writeString(this.pinyin);
    }

    /**
     * Reads back in exactly the order writeToParcel wrote. If cityName and id were swapped, a
     * string would be read where the int was written, and every later field would be shifted.
     */
    protected OpenCity(Parcel in) {
        this.cityAlias = in.readString();
        this.cityId = in.readString();
        this.cityName = in.readString();
        this.id = in.readInt();
        this.provinceAlias = in.readString();
        this.provinceId = in.readString();
        this.provinceName = in.readString();
        this.pinyin = in.readString();
    }

    /**
     * Android looks up this static CREATOR to rebuild OpenCity objects and arrays of them from a
     * Parcel.
     */
    public static final Parcelable.Creator<OpenCity> CREATOR = new Parcelable.Creator<OpenCity>() {
        @Override
        public OpenCity createFromParcel(Parcel source) {
            return new OpenCity(source);
        }

        @Override
        public OpenCity[] newArray(int size) {
            return new OpenCity[size];
        }
    };
}
