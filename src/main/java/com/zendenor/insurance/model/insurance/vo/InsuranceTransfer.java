/*
 * Bundles an order id, a premium amount and a list of DeliveryAddress entries and parcels them
 * between Android components, extending BaseVO and overriding its parcel methods. writeToParcel
 * and the Parcel constructor use the same order, string then double then typed list, and CREATOR
 * connects the constructor to the framework.
 */
package com.zendenor.insurance.model.insurance.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.zendenor.insurance.base.vo.BaseVO;
import com.zendenor.insurance.model.insurance.delivery.vo.DeliveryAddress;

import java.util.List;

/**
 * 保险投保需要的信息
 */
public class InsuranceTransfer extends BaseVO {
    private String orderId;
    private double premium;
    /**
     * Stores the caller's list as given; after unparcelling it is a new ArrayList rebuilt by
     * DeliveryAddress.CREATOR, or null if null was written.
     */
    private List<DeliveryAddress> deliveryAddressList;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public double getPremium() {
        return premium;
    }

    public void setPremium(double premium) {
        this.premium = premium;
    }

    public List<DeliveryAddress> getDeliveryAddressList() {
        return deliveryAddressList;
    }

    public void setDeliveryAddressList(List<DeliveryAddress> deliveryAddressList) {
        this.deliveryAddressList = deliveryAddressList;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The constructor expects a string, then a double, then the list; changing the order on
        // one side only garbles every value read after the change.
        dest.writeString(this.orderId);
        dest.writeDouble(this.premium);
        dest.writeTypedList(this.deliveryAddressList);
    }

    public InsuranceTransfer() {
    }

    protected InsuranceTransfer(Parcel in) {
        this.orderId = in.readString();
        this.premium = in.readDouble();
        this.deliveryAddressList = in.createTypedArrayList(DeliveryAddress.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<InsuranceTransfer> CREATOR = new Parcelable.Creator<InsuranceTransfer>() {
        @Override
        public InsuranceTransfer createFromParcel(Parcel source) {
            return new InsuranceTransfer(source);
        }

        @Override
        public InsuranceTransfer[] newArray(int size) {
            return new InsuranceTransfer[size];
        }
    };
}
