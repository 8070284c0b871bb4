/*
 * Holds one phone-book entry with a name, a number, an optional avatar Bitmap and the name's
 * pinyin. It acts as an IndexableEntity, so an indexablerv list sorts and groups contacts by name.
 * Fields go through an Android Parcel as string, string, Bitmap, string, the same order the Parcel
 * constructor reads them in.
 */
package com.zendenor.insurance.model.fht.contacts.vo;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import com.zendenor.insurance.base.vo.BaseVO;

import me.yokeyword.indexablerv.IndexableEntity;

/**
 * 手机通讯录联系人
 */
public class Contact extends BaseVO implements IndexableEntity {

    private String name;
    private String phone;
    /**
     * 头像，没有时为null
     */
    private Bitmap avatar;
    /**
     * 姓名拼音，由索引列表填入
     */
    private String pinyin;

    public Contact() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public Bitmap getAvatar() {
        return avatar;
    }

    public void setAvatar(Bitmap avatar) {
        this.avatar = avatar;
    }

    public String getPinyin() {
        return pinyin;
    }

    /**
     * The list is indexed by the contact's name.
     */
    @Override
    public String getFieldIndexBy() {
        return name;
    }

    @Override
    public void setFieldIndexBy(String indexField) {
        // Replaces name, because name is the index field.
        this.name = indexField;
    }

    @Override
    public void setFieldPinyinIndexBy(String pinyin) {
        // Only this method and the Parcel constructor set pinyin, so it is null until the list
        // fills it.
        this.pinyin = pinyin;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match the read order of Contact(Parcel) field for field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.phone);
        // Bitmap is Parcelable, so writeParcelable writes it like any nested value. A null avatar
        // is written as null and read back as null.
        dest.writeParcelable(this.avatar, flags);
        dest.writeString(this.pinyin);
    }

    protected Contact(Parcel in) {
        this.name = in.readString();
        this.phone = in.readString();
        // Bitmap's class loader is passed so readParcelable can find Bitmap's CREATOR.
        this.avatar = in.readParcelable(Bitmap.class.getClassLoader());
        this.pinyin = in.readString();
    }

    public static final Parcelable.Creator<Contact> CREATOR = new Parcelable.Creator<Contact>() {
        @Override
        public Contact createFromParcel(Parcel source) {
            return new Contact(source);
        }

        @Override
        public Contact[] newArray(int size) {
            return new Contact[size];
        }
    };
}
