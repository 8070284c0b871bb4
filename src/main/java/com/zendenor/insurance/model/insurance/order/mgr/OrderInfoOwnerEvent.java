package com.zendenor.insurance.model.insurance.order.mgr;

/**
 * Posted by OrderInfoOwnerActivity with the edited owner name and ID card number, tagged with the
 * subscribe value of the SubscribeEvent that opened it.
 */
public class OrderInfoOwnerEvent {

    public enum Action {
        POST_OWNER_DATA
    }

    public Action action;
    private int subscribe;
    private String ownerName;
    private String ownerIdCard;

    public OrderInfoOwnerEvent(Action action, int subscribe, String ownerName, String ownerIdCard) {
        this.action = action;
        this.subscribe = subscribe;
        this.ownerName = ownerName;
        this.ownerIdCard = ownerIdCard;
    }

    public Action getAction() {
        return action;
    }

    public int getSubscribe() {
        return subscribe;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public String getOwnerIdCard() {
        return ownerIdCard;
    }
}
