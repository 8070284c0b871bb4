/*
 * Holds one user's premium, commission, policy-count and team figures in a mutable bean and
 * flattens them into an Android Parcel so the record can be passed between components. The getters
 * and setters pass values straight through with no checks or rounding, so negatives or NaN are
 * kept exactly as set. writeToParcel and the Parcel constructor are a matched pair: the
 * constructor reads the fields back in exactly the order, and with exactly the types, that
 * writeToParcel wrote them. CREATOR is the hook Android calls to run that constructor when it
 * rebuilds an instance.
 */
package com.zendenor.insurance.model.fht.my.team.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.zendenor.insurance.base.vo.BaseVO;

public class TeamAward extends BaseVO {

    /**
     * Every field is a double, int or String on the wire. An unset number stays 0 and an unset
     * String stays null, and both come back unchanged after a Parcel round trip.
     */
    private double businessPremium;
    private double commission;
    private String createDate;
    private String createTime;
    private int id;
    private double levelCommission;
    private double personalCommission;
    private int policys;
    private double premium;
    private double teamBusinessPremium;
    private String teamName;
    private int teamPolicys;
    private double teamPremium;
    private double teamTrafficPremium;
    private double threeLevelBusinessPremium;
    private double threeLevelCommission;
    private int threeLevelNum;
    private int threeLevelPolicys;
    private double threeLevelPremium;
    /**
     * Unlike the numeric figures, this rebate is kept as text and never parsed in this class, so
     * getThreeLevelRebate returns whatever string was set or read, null included.
     */
    private String threeLevelRebate;
    private double threeLeveltrafficPremium;
    private double trafficPremium;
    private double twoLevelBusinessPremium;
    private double twoLevelCommission;
    private int twoLevelNum;
    private int twoLevelPolicys;
    private double twoLevelPremium;
    /**
     * Stored as a String like threeLevelRebate, so no numeric conversion or validation happens
     * here.
     */
    private String twoLevelRebate;
    private double twoLevelTrafficPremium;
    private int userID;
    private String userName;

    public double getBusinessPremium() {
        return businessPremium;
    }

    public void setBusinessPremium(double businessPremium) {
        this.businessPremium = businessPremium;
    }

    public double getCommission() {
        return commission;
    }

    public void setCommission(double commission) {
        this.commission = commission;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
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

    public double getLevelCommission() {
        return levelCommission;
    }

    public void setLevelCommission(double levelCommission) {
        this.levelCommission = levelCommission;
    }

    public double getPersonalCommission() {
        return personalCommission;
    }

    public void setPersonalCommission(double personalCommission) {
        this.personalCommission = personalCommission;
    }

    public int getPolicys() {
        return policys;
    }

    public void setPolicys(int policys) {
        this.policys = policys;
    }

    public double getPremium() {
        return premium;
    }

    public void setPremium(double premium) {
        this.premium = premium;
    }

    public double getTeamBusinessPremium() {
        return teamBusinessPremium;
    }

    public void setTeamBusinessPremium(double teamBusinessPremium) {
        this.teamBusinessPremium = teamBusinessPremium;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public int getTeamPolicys() {
        return teamPolicys;
    }

    public void setTeamPolicys(int teamPolicys) {
        this.teamPolicys = teamPolicys;
    }

    public double getTeamPremium() {
        return teamPremium;
    }

    public void setTeamPremium(double teamPremium) {
        this.teamPremium = teamPremium;
    }

    public double getTeamTrafficPremium() {
        return teamTrafficPremium;
    }

    public void setTeamTrafficPremium(double teamTrafficPremium) {
        this.teamTrafficPremium = teamTrafficPremium;
    }

    public double getThreeLevelBusinessPremium() {
        return threeLevelBusinessPremium;
    }

    public void setThreeLevelBusinessPremium(double threeLevelBusinessPremium) {
        this.threeLevelBusinessPremium = threeLevelBusinessPremium;
    }

    public double getThreeLevelCommission() {
        return threeLevelCommission;
    }

    public void setThreeLevelCommission(double threeLevelCommission) {
        this.threeLevelCommission = threeLevelCommission;
    }

    public int getThreeLevelNum() {
        return threeLevelNum;
    }

    public void setThreeLevelNum(int threeLevelNum) {
        this.threeLevelNum = threeLevelNum;
    }

    public int getThreeLevelPolicys() {
        return threeLevelPolicys;
    }

    public void setThreeLevelPolicys(int threeLevelPolicys) {
        this.threeLevelPolicys = threeLevelPolicys;
    }

    public double getThreeLevelPremium() {
        return threeLevelPremium;
    }

    public void setThreeLevelPremium(double threeLevelPremium) {
        this.threeLevelPremium = threeLevelPremium;
    }

    public String getThreeLevelRebate() {
        return threeLevelRebate;
    }

    public void setThreeLevelRebate(String threeLevelRebate) {
        this.threeLevelRebate = threeLevelRebate;
    }

    public double getThreeLeveltrafficPremium() {
        return threeLeveltrafficPremium;
    }

    public void setThreeLeveltrafficPremium(double threeLeveltrafficPremium) {
        this.threeLeveltrafficPremium = threeLeveltrafficPremium;
    }

    public double getTrafficPremium() {
        return trafficPremium;
    }

    public void setTrafficPremium(double trafficPremium) {
        this.trafficPremium = trafficPremium;
    }

    public double getTwoLevelBusinessPremium() {
        return twoLevelBusinessPremium;
    }

    public void setTwoLevelBusinessPremium(double twoLevelBusinessPremium) {
        this.twoLevelBusinessPremium = twoLevelBusinessPremium;
    }

    public double getTwoLevelCommission() {
        return twoLevelCommission;
    }

    public void setTwoLevelCommission(double twoLevelCommission) {
        this.twoLevelCommission = twoLevelCommission;
    }

    public int getTwoLevelNum() {
        return twoLevelNum;
    }

    public void setTwoLevelNum(int twoLevelNum) {
        this.twoLevelNum = twoLevelNum;
    }

    public int getTwoLevelPolicys() {
        return twoLevelPolicys;
    }

    public void setTwoLevelPolicys(int twoLevelPolicys) {
        this.twoLevelPolicys = twoLevelPolicys;
    }

    public double getTwoLevelPremium() {
        return twoLevelPremium;
    }

    public void setTwoLevelPremium(double twoLevelPremium) {
        this.twoLevelPremium = twoLevelPremium;
    }

    public String getTwoLevelRebate() {
        return twoLevelRebate;
    }

    public void setTwoLevelRebate(String twoLevelRebate) {
        this.twoLevelRebate = twoLevelRebate;
    }

    public double getTwoLevelTrafficPremium() {
        return twoLevelTrafficPremium;
    }

    public void setTwoLevelTrafficPremium(double twoLevelTrafficPremium) {
        this.twoLevelTrafficPremium = twoLevelTrafficPremium;
    }

    public int getUserID() {
        return userID;
    }

    public void setUserID(int userID) {
        this.userID = userID;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }


    /**
     * Returns 0 because no field holds a file descriptor; the only contents are primitives and
     * Strings.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all 31 fields in declaration order with one typed call each, and ignores flags. This
     * sequence is the wire format, because a Parcel stores no field names. For example, swapping
     * the first two writes would raise no error, but businessPremium would then come back holding
     * the commission value, since both are doubles.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(this.businessPremium);
        dest.writeDouble(this.commission);
        // writeString accepts null, and the matching readString returns null for it, so an unset
        // date survives the round trip as null rather than as an empty string.
        dest.writeString(this.createDate);
        dest.writeString(this.createTime);
        dest.writeInt(this.id);
        dest.writeDouble(this.levelCommission);
        dest.writeDouble(this.personalCommission);
        dest.writeInt(this.policys);
        dest.writeDouble(this.premium);
        dest.writeDouble(this.teamBusinessPremium);
        dest.writeString(this.teamName);
        dest.writeInt(this.teamPolicys);
        dest.writeDouble(this.teamPremium);
        dest.writeDouble(this.teamTrafficPremium);
        dest.writeDouble(this.threeLevelBusinessPremium);
        dest.writeDouble(this.threeLevelCommission);
        // Ints and doubles take different widths in a Parcel. Writing one of these counts with a
        // different type than the constructor reads would shift every later field, not just this
        // one.
        dest.writeInt(this.threeLevelNum);
        dest.writeInt(this.threeLevelPolicys);
        dest.writeDouble(this.threeLevelPremium);
        dest.writeString(this.threeLevelRebate);
        dest.writeDouble(this.threeLeveltrafficPremium);
        dest.writeDouble(this.trafficPremium);
        dest.writeDouble(this.twoLevelBusinessPremium);
        dest.writeDouble(this.twoLevelCommission);
        dest.writeInt(this.twoLevelNum);
        dest.writeInt(this.twoLevelPolicys);
        dest.writeDouble(this.twoLevelPremium);
        dest.writeString(this.twoLevelRebate);
        dest.writeDouble(this.twoLevelTrafficPremium);
        dest.writeInt(this.userID);
        dest.writeString(this.userName);
    }

    /**
     * Leaves every number at 0 and every String null. It has to be declared explicitly because
     * declaring the Parcel constructor removes Java's implicit no-arg constructor.
     */
    public TeamAward() {
    }

    /**
     * Rebuilds the object by reading one value per field in the same sequence writeToParcel used,
     * so position alone decides which value lands in which field. Adding, removing or reordering a
     * field means editing both methods identically. It is protected, so outside code creates
     * instances through CREATOR.
     */
    protected TeamAward(Parcel in) {
        this.businessPremium = in.readDouble();
        this.commission = in.readDouble();
        this.createDate = in.readString();
        this.createTime = in.readString();
        this.id = in.readInt();
        this.levelCommission = in.readDouble();
        this.personalCommission = in.readDouble();
        this.policys = in.readInt();
        this.premium = in.readDouble();
        this.teamBusinessPremium = in.readDouble();
        this.teamName = in.readString();
        this.teamPolicys = in.readInt();
        this.teamPremium = in.readDouble();
        this.teamTrafficPremium = in.readDouble();
        this.threeLevelBusinessPremium = in.readDouble();
        this.threeLevelCommission = in.readDouble();
        this.threeLevelNum = in.readInt();
        this.threeLevelPolicys = in.readInt();
        this.threeLevelPremium = in.readDouble();
        this.threeLevelRebate = in.readString();
        this.threeLeveltrafficPremium = in.readDouble();
        this.trafficPremium = in.readDouble();
        this.twoLevelBusinessPremium = in.readDouble();
        this.twoLevelCommission = in.readDouble();
        this.twoLevelNum = in.readInt();
        this.twoLevelPolicys = in.readInt();
        this.twoLevelPremium = in.readDouble();
        this.twoLevelRebate = in.readString();
        this.twoLevelTrafficPremium = in.readDouble();
        this.userID = in.readInt();
        this.userName = in.readString();
    }

    /**
     * Android looks up this public static final field by the exact name CREATOR when unparceling a
     * TeamAward, so renaming it or making it non-static breaks reading. createFromParcel only
     * delegates to the protected constructor.
     */
    public static final Parcelable.Creator<TeamAward> CREATOR = new Parcelable.Creator<TeamAward>() {
        @Override
        public TeamAward createFromParcel(Parcel source) {
            return new TeamAward(source);
        }

        @Override
        public TeamAward[] newArray(int size) {
            // Returns an array of the requested size filled with nulls, which Parcel fills in
            // itself when it reads an array of this type.
            return new TeamAward[size];
        }
    };
}
