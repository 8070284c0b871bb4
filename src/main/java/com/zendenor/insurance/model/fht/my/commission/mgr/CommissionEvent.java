package com.zendenor.insurance.model.fht.my.commission.mgr;

/**
 * Posted when the commission screens should reload their data.
 */
public class CommissionEvent {

    public enum Action {
        REFRESH_DATA
    }

    public Action action;

    public CommissionEvent(Action action) {
        this.action = action;
    }

    public Action getAction() {
        return action;
    }
}
