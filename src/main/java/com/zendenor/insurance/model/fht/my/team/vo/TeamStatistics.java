/*
 * Carries one user's team statistics, with names, grade, role and premium, policy and tax figures
 * all kept as Strings, together with a list of Order records, and parcels them for passing between
 * Android components. The twelve fields are written and read in matching order. The order list
 * goes last as a typed list, and each element is handled by Order's own parceling through
 * Order.CREATOR.
 */
package com.zendenor.insurance.model.fht.my.team.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.zendenor.insurance.base.vo.BaseVO;
import com.zendenor.insurance.model.insurance.order.vo.Order;

import java.util.List;

public class TeamStatistics extends BaseVO {
    /**
     * Every figure here, counts and amounts alike, is a String, so this class does no parsing or
     * arithmetic and returns each value exactly as set, null included.
     */
    private String businessPremium;
    private String currentusername;
    private String gradename;
    private String gradetype;
    private String policys;
    private String realname;
    private String roleName;
    private String totalpremium;
    private String trafficPremium;
    private String username;
    private String vehicleTax;
    /**
     * May be null. The setter stores the caller's list reference itself, so later changes to that
     * list show through getOrderList.
     */
    private List<Order> orderList;

    public List<Order> getOrderList() {
        return orderList;
    }

    public void setOrderList(List<Order> orderList) {
        this.orderList = orderList;
    }

    public String getBusinessPremium() {
        return businessPremium;
    }

    public void setBusinessPremium(String businessPremium) {
        this.businessPremium = businessPremium;
    }

    public String getCurrentusername() {
        return currentusername;
    }

    public void setCurrentusername(String currentusername) {
        this.currentusername = currentusername;
    }

    public String getGradename() {
        return gradename;
    }

    public void setGradename(String gradename) {
        this.gradename = gradename;
    }

    public String getGradetype() {
        return gradetype;
    }

    public void setGradetype(String gradetype) {
        this.gradetype = gradetype;
    }

    public String getPolicys() {
        return policys;
    }

    public void setPolicys(String policys) {
        this.policys = policys;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getTotalpremium() {
        return totalpremium;
    }

    public void setTotalpremium(String totalpremium) {
        this.totalpremium = totalpremium;
    }

    public String getTrafficPremium() {
        return trafficPremium;
    }

    public void setTrafficPremium(String trafficPremium) {
        this.trafficPremium = trafficPremium;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getVehicleTax() {
        return vehicleTax;
    }

    public void setVehicleTax(String vehicleTax) {
        this.vehicleTax = vehicleTax;
    }


    @Override
    public int describeContents() {
        // Returns 0, declaring that no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.businessPremium);
        dest.writeString(this.currentusername);
        dest.writeString(this.gradename);
        dest.writeString(this.gradetype);
        dest.writeString(this.policys);
        dest.writeString(this.realname);
        dest.writeString(this.roleName);
        dest.writeString(this.totalpremium);
        dest.writeString(this.trafficPremium);
        dest.writeString(this.username);
        dest.writeString(this.vehicleTax);
        // writeTypedList writes a length, or -1 for a null list, and then each Order through its
        // own writeToParcel. It must stay last to match the constructor, which reads the list only
        // after the eleven Strings.
        dest.writeTypedList(this.orderList);
    }

    /**
     * Leaves every field null, including orderList. It must be declared explicitly alongside the
     * Parcel constructor.
     */
    public TeamStatistics() {
    }

    protected TeamStatistics(Parcel in) {
        this.businessPremium = in.readString();
        this.currentusername = in.readString();
        this.gradename = in.readString();
        this.gradetype = in.readString();
        this.policys = in.readString();
        this.realname = in.readString();
        this.roleName = in.readString();
        this.totalpremium = in.readString();
        this.trafficPremium = in.readString();
        this.username = in.readString();
        this.vehicleTax = in.readString();
        // createTypedArrayList returns null when the written length was -1, so a null orderList
        // round-trips as null. A non-null list comes back as a new ArrayList whose elements are
        // rebuilt through Order.CREATOR.
        this.orderList = in.createTypedArrayList(Order.CREATOR);
    }

    /**
     * Android finds this field by the name CREATOR to rebuild a TeamStatistics, and newArray
     * returns a null-filled array of the given size.
     */
    public static final Parcelable.Creator<TeamStatistics> CREATOR = new Parcelable.Creator<TeamStatistics>() {
        @Override
        public TeamStatistics createFromParcel(Parcel source) {
            return new TeamStatistics(source);
        }

        @Override
        public TeamStatistics[] newArray(int size) {
            return new TeamStatistics[size];
        }
    };
}
