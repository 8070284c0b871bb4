/*
 * Holds one address pick, made of a City that carries its province, an optional Area and free-text
 * detail, and moves it through an Android Parcel. writeToParcel nests City and Area through their
 * own writeToParcel. The protected Parcel constructor rebuilds them through their CREATOR fields.
 * A change to either class's parcel layout therefore changes this one too.
 */
package com.zendenor.insurance.model.fht.address.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.zendenor.insurance.base.vo.BaseVO;

/**
 * 省市区选择结果：城市（含省份）、区县和详细地址
 */
public class Address extends BaseVO {

    private City city;
    /**
     * 区县，只选到城市时为null
     */
    private Area area;
    /**
     * 详细地址
     */
    private String address;

    public Address() {
    }

    public City getCity() {
        return city;
    }

    public void setCity(City city) {
        this.city = city;
    }

    public Area getArea() {
        return area;
    }

    public void setArea(Area area) {
        this.area = area;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match the read order of Address(Parcel) field for field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.city, flags);
        // writeParcelable records a null area as null, and readParcelable hands null back, so a
        // city-only pick keeps its null area after the round trip.
        dest.writeParcelable(this.area, flags);
        dest.writeString(this.address);
    }

    protected Address(Parcel in) {
        this.city = in.readParcelable(City.class.getClassLoader());
        this.area = in.readParcelable(Area.class.getClassLoader());
        this.address = in.readString();
    }

    public static final Parcelable.Creator<Address> CREATOR = new Parcelable.Creator<Address>() {
        @Override
        public Address createFromParcel(Parcel source) {
            return new Address(source);
        }

        @Override
        public Address[] newArray(int size) {
            return new Address[size];
        }
    };
}
