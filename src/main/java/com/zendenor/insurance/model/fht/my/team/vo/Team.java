/*
 * Holds one member of the user's team as strings and carries it between Android components through
 * a Parcel. writeToParcel writes the six fields in a fixed order. CREATOR rebuilds an instance
 * through the protected Team(Parcel) constructor, which reads them back in that same order.
 */
package com.zendenor.insurance.model.fht.my.team.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.zendenor.insurance.base.vo.BaseVO;

/**
 * 我的团队成员
 */
public class Team extends BaseVO {

    /**
     * 账号（手机号）
     */
    private String userName;
    private String realName;
    private String enterpriseName;
    private String gradeName;
    private String createTime;
    /**
     * 团队层级
     */
    private String leaf;

    /**
     * Leaves every field null; the setters fill it in one at a time.
     */
    public Team() {
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }

    public String getGradeName() {
        return gradeName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setLeaf(String leaf) {
        this.leaf = leaf;
    }

    @Override
    public int describeContents() {
        // Zero declares that the flattened form holds no file descriptors; it holds only strings.
        return 0;
    }

    /**
     * The write order must match the read order of Team(Parcel) field for field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null and readString hands null back, so an unset field comes back
        // null rather than empty.
        dest.writeString(this.userName);
        dest.writeString(this.realName);
        dest.writeString(this.enterpriseName);
        dest.writeString(this.gradeName);
        dest.writeString(this.createTime);
        dest.writeString(this.leaf);
    }

    /**
     * Reads exactly six strings in write order. A field added to only one of these two methods, or
     * at a different position, shifts every later value into the wrong field.
     */
    protected Team(Parcel in) {
        this.userName = in.readString();
        this.realName = in.readString();
        this.enterpriseName = in.readString();
        this.gradeName = in.readString();
        this.createTime = in.readString();
        this.leaf = in.readString();
    }

    /**
     * Android looks this static field up by the name CREATOR when unparcelling; newArray only
     * allocates, so its elements start null.
     */
    public static final Parcelable.Creator<Team> CREATOR = new Parcelable.Creator<Team>() {
        @Override
        public Team createFromParcel(Parcel source) {
            return new Team(source);
        }

        @Override
        public Team[] newArray(int size) {
            return new Team[size];
        }
    };
}
