/*
 * Holds an order id, a payment URL and an order state as strings, and lets them cross Android
 * component boundaries as a Parcelable. writeToParcel and the Parcel constructor must handle the
 * three fields in the same order, because a parcel carries no field names.
 */
package com.zendenor.insurance.model.insurance.order.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.zendenor.insurance.base.vo.BaseVO;

public class InsurancePay extends BaseVO {

    private String orderId;
    private String payUrl;
    private String orderState;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getPayUrl() {
        return payUrl;
    }

    public void setPayUrl(String payUrl) {
        this.payUrl = payUrl;
    }

    public String getOrderState() {
        return orderState;
    }

    public void setOrderState(String orderState) {
        this.orderState = orderState;
    }

    /**
     * Writes orderId, payUrl and orderState in that order; a null string is written as null and
     * read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.orderId);
        dest.writeString(this.payUrl);
        dest.writeString(this.orderState);
    }

    public InsurancePay() {
    }

    /**
     * Reads the strings back in the order writeToParcel wrote them; reordering either side would
     * silently swap values between fields.
     */
    protected InsurancePay(Parcel in) {
        this.orderId = in.readString();
        this.payUrl = in.readString();
        this.orderState = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this to rebuild instances from a parcel; newArray only allocates an array of
     * the requested size, with every slot null.
     */
    public static final Parcelable.Creator<InsurancePay> CREATOR = new Parcelable.Creator<InsurancePay>() {
        @Override
        public InsurancePay createFromParcel(Parcel source) {
            return new InsurancePay(source);
        }

        @Override
        public InsurancePay[] newArray(int size) {
            return new InsurancePay[size];
        }
    };
}
