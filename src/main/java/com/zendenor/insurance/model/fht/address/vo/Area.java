/*
 * Holds one district row with its id, its parent city id and its name, and copies those three
 * strings to and from an Android Parcel in a fixed order. Address parcels an Area inside itself,
 * so a change here also changes what Address writes.
 */
package com.zendenor.insurance.model.fht.address.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.zendenor.insurance.base.vo.BaseVO;

/**
 * 区县，地址库中的一行
 */
public class Area extends BaseVO {

    private String id;
    /**
     * 所属城市id
     */
    private String pid;
    private String name;

    public Area() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match the read order of Area(Parcel) field for field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.pid);
        dest.writeString(this.name);
    }

    /**
     * Reads the strings in the id, pid, name order that writeToParcel uses. Any of them may be
     * null, since writeString and readString both carry null.
     */
    protected Area(Parcel in) {
        this.id = in.readString();
        this.pid = in.readString();
        this.name = in.readString();
    }

    public static final Parcelable.Creator<Area> CREATOR = new Parcelable.Creator<Area>() {
        @Override
        public Area createFromParcel(Parcel source) {
            return new Area(source);
        }

        @Override
        public Area[] newArray(int size) {
            return new Area[size];
        }
    };
}
