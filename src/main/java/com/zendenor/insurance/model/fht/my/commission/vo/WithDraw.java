/*
 * Holds one commission or withdrawal record for a user as plain fields: the total commission, the
 * level, personal and team bonuses, a creation time, and the user's id and name. It passes between
 * Android components as a Parcelable, through the parcel methods inherited from its superclass.
 * writeToParcel and the Parcel constructor must write and read the same eight values in the same
 * order. A mismatch would shift every later field on reading.
 */
package com.zendenor.insurance.model.fht.my.commission.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.zendenor.insurance.base.vo.BaseVO;

public class WithDraw extends  BaseVO{

    private String commission;
    private String createTime;
    /**
     * The only numeric field, so the parcel methods use writeInt and readInt for it rather than
     * the string calls.
     */
    private int id;
    private String levelBonus;
    private String personalBonus;
    private String teamBonus;
    private String userId;
    private String userName;


    public String getCommission() {
        return commission;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLevelBonus() {
        return levelBonus;
    }

    public void setLevelBonus(String levelBonus) {
        this.levelBonus = levelBonus;
    }

    public String getPersonalBonus() {
        return personalBonus;
    }

    public void setPersonalBonus(String personalBonus) {
        this.personalBonus = personalBonus;
    }

    public String getTeamBonus() {
        return teamBonus;
    }

    public void setTeamBonus(String teamBonus) {
        this.teamBonus = teamBonus;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor that would need special marshalling.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here (commission, createTime, id, levelBonus, personalBonus, teamBonus,
        // userId, userName) is the wire layout that the Parcel constructor reads back one for one.
        dest.writeString(this.commission);
        dest.writeString(this.createTime);
        dest.writeInt(this.id);
        dest.writeString(this.levelBonus);
        dest.writeString(this.personalBonus);
        dest.writeString(this.teamBonus);
        dest.writeString(this.userId);
        dest.writeString(this.userName);
    }

    /**
     * No-arg constructor for callers that fill the record through the setters.
     */
    public WithDraw() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them; CREATOR calls it to rebuild
     * an instance.
     */
    protected WithDraw(Parcel in) {
        this.commission = in.readString();
        this.createTime = in.readString();
        this.id = in.readInt();
        this.levelBonus = in.readString();
        this.personalBonus = in.readString();
        this.teamBonus = in.readString();
        this.userId = in.readString();
        this.userName = in.readString();
    }

    /**
     * Android finds this public static field by name to unmarshal WithDraw objects, so its name
     * and modifiers must stay as they are.
     */
    public static final Parcelable.Creator<WithDraw> CREATOR = new Parcelable.Creator<WithDraw>() {
        @Override
        public WithDraw createFromParcel(Parcel source) {
            return new WithDraw(source);
        }

        @Override
        public WithDraw[] newArray(int size) {
            // Returns an array of nulls of the requested size; the framework fills it when
            // unparcelling lists.
            return new WithDraw[size];
        }
    };
}
