/*
 * Holds one keyboard entry, a word plus whether it is selected, and can be sent through an Android
 * Parcel with the word written first and the flag second.
 */
package com.zendenor.insurance.model.home.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.zendenor.insurance.base.vo.BaseVO;

public class KeyBoardVo extends BaseVO {
    private String word;
    private boolean isSelected;

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.word);
        // The flag is stored as one byte, 1 for true and 0 for false.
        dest.writeByte(isSelected ? (byte) 1 : (byte) 0);
    }

    public KeyBoardVo() {
    }

    public KeyBoardVo(String word) {
        this.word = word;
    }

    protected KeyBoardVo(Parcel in) {
        this.word = in.readString();
        // Any non-zero byte reads back as selected.
        this.isSelected = in.readByte() != 0;
    }

    /**
     * Android uses this to rebuild entries and arrays from a Parcel.
     */
    public static final Parcelable.Creator<KeyBoardVo> CREATOR = new Parcelable.Creator<KeyBoardVo>() {
        @Override
        public KeyBoardVo createFromParcel(Parcel source) {
            return new KeyBoardVo(source);
        }

        @Override
        public KeyBoardVo[] newArray(int size) {
            return new KeyBoardVo[size];
        }
    };
}
