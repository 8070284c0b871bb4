/*
 * Carries a delivery-address message over the event bus, made of an action, a subscribe number and
 * an optional address. The adapter posts a DATA event holding the chosen address and the subscribe
 * value it received earlier, while the one-argument constructor builds a bare event such as
 * REFRESH.
 */
package com.zendenor.insurance.model.insurance.delivery.mgr;

import com.zendenor.insurance.model.insurance.delivery.vo.DeliveryAddress;

public class DeliveryAddressEvent{
    /**
     * Stays 0 unless set through the three-argument constructor or the setter.
     */
    private int subscribe;
    private DeliveryAddress deliveryAddress;
   /**
    * Public, so it can be changed directly as well as through the setter.
    */
   public Action action;

    public DeliveryAddressEvent() {
    }

    public DeliveryAddressEvent(Action action) {
        this.action = action;
    }

    public DeliveryAddressEvent(Action action, int subscribe, DeliveryAddress deliveryAddress) {
        this.subscribe = subscribe;
        this.action = action;
        this.deliveryAddress = deliveryAddress;
    }

    public Action getAction() {
        return action;
    }

    public void setAction(Action action) {
        this.action = action;
    }

    public DeliveryAddress getDeliveryAddress() {
        return deliveryAddress;
    }

    public void setDeliveryAddress(DeliveryAddress deliveryAddress) {
        this.deliveryAddress = deliveryAddress;
    }

    public int getSubscribe() {
        return subscribe;
    }

    public void setSubscribe(int subscribe) {
        this.subscribe = subscribe;
    }


   public enum Action {
        REFRESH,
        DATA
    }
}
