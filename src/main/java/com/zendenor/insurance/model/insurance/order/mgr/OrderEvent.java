package com.zendenor.insurance.model.insurance.order.mgr;

/**
 * Posted when the order and policy lists should reload.
 */
public class OrderEvent {

    public enum Action {
        REFRESH_DATA
    }

    public Action action;

    public OrderEvent(Action action) {
        this.action = action;
    }

    public Action getAction() {
        return action;
    }
}
