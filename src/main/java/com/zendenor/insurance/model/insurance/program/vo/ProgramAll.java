package com.zendenor.insurance.model.insurance.program.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.zendenor.insurance.base.vo.BaseVO;

import java.util.List;

/**
 * 保险公司推荐的全部险种
 */
public class ProgramAll extends BaseVO {

    private List<Program> allProgramList;

    public ProgramAll() {
    }

    public List<Program> getAllProgramList() {
        return allProgramList;
    }

    public void setAllProgramList(List<Program> allProgramList) {
        this.allProgramList = allProgramList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match the read order of ProgramAll(Parcel) field for field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.allProgramList);
    }

    protected ProgramAll(Parcel in) {
        this.allProgramList = in.createTypedArrayList(Program.CREATOR);
    }

    public static final Parcelable.Creator<ProgramAll> CREATOR = new Parcelable.Creator<ProgramAll>() {
        @Override
        public ProgramAll createFromParcel(Parcel source) {
            return new ProgramAll(source);
        }

        @Override
        public ProgramAll[] newArray(int size) {
            return new ProgramAll[size];
        }
    };
}
