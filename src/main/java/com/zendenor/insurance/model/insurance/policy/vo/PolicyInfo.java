/*
 * Bundles an order with its business and compulsory policies so that all three travel together
 * through a Parcel. Each part is written as a nested Parcelable and read back with its own class's
 * loader, in the same fixed order.
 */
package com.zendenor.insurance.model.insurance.policy.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.zendenor.insurance.base.vo.BaseVO;
import com.zendenor.insurance.model.insurance.order.vo.OrderInfo;

public class PolicyInfo extends BaseVO {
    private OrderInfo orderInfo;
    private PolicyBusiness policyBusiness;
    private PolicyCompulsory policyCompulsory; // 交强险

    public OrderInfo getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(OrderInfo orderInfo) {
        this.orderInfo = orderInfo;
    }

    public PolicyBusiness getPolicyBusiness() {
        return policyBusiness;
    }

    public void setPolicyBusiness(PolicyBusiness policyBusiness) {
        this.policyBusiness = policyBusiness;
    }

    public PolicyCompulsory getPolicyCompulsory() {
        return policyCompulsory;
    }

    public void setPolicyCompulsory(PolicyCompulsory policyCompulsory) {
        this.policyCompulsory = policyCompulsory;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the class name before the data, so a null part survives the
        // round trip and reads back as null.
        dest.writeParcelable(this.orderInfo, flags);
        dest.writeParcelable(this.policyBusiness, flags);
        dest.writeParcelable(this.policyCompulsory, flags);
    }

    public PolicyInfo() {
    }

    protected PolicyInfo(Parcel in) {
        // The class loader lets readParcelable find the nested class by the name written earlier;
        // the three reads must follow the order of the writes.
        this.orderInfo = in.readParcelable(OrderInfo.class.getClassLoader());
        this.policyBusiness = in.readParcelable(PolicyBusiness.class.getClassLoader());
        this.policyCompulsory = in.readParcelable(PolicyCompulsory.class.getClassLoader());
    }

    /**
     * Platform entry point for rebuilding a PolicyInfo from a Parcel, for example when it is
     * passed as an Intent extra.
     */
    public static final Parcelable.Creator<PolicyInfo> CREATOR = new Parcelable.Creator<PolicyInfo>() {
        @Override
        public PolicyInfo createFromParcel(Parcel source) {
            return new PolicyInfo(source);
        }

        @Override
        public PolicyInfo[] newArray(int size) {
            return new PolicyInfo[size];
        }
    };
}
