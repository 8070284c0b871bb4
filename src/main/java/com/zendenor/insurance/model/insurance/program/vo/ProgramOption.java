package com.zendenor.insurance.model.insurance.program.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.zendenor.insurance.base.vo.BaseVO;

/**
 * 险种下的选项（保额、是否投保等）
 */
public class ProgramOption extends BaseVO {

    /**
     * 选项代码，"0" 不投保
     */
    private String codeCode;
    private String codeName;
    /**
     * 列表中是否选中
     */
    private boolean check;

    public ProgramOption() {
    }

    public ProgramOption(String codeCode, String codeName) {
        this.codeCode = codeCode;
        this.codeName = codeName;
    }

    public String getCodeCode() {
        return codeCode;
    }

    public void setCodeCode(String codeCode) {
        this.codeCode = codeCode;
    }

    public String getCodeName() {
        return codeName;
    }

    public void setCodeName(String codeName) {
        this.codeName = codeName;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match the read order of ProgramOption(Parcel) field for field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.codeCode);
        dest.writeString(this.codeName);
        dest.writeByte(this.check ? (byte) 1 : (byte) 0);
    }

    protected ProgramOption(Parcel in) {
        this.codeCode = in.readString();
        this.codeName = in.readString();
        this.check = in.readByte() != 0;
    }

    public static final Parcelable.Creator<ProgramOption> CREATOR = new Parcelable.Creator<ProgramOption>() {
        @Override
        public ProgramOption createFromParcel(Parcel source) {
            return new ProgramOption(source);
        }

        @Override
        public ProgramOption[] newArray(int size) {
            return new ProgramOption[size];
        }
    };
}
