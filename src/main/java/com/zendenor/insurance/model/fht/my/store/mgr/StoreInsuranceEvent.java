package com.zendenor.insurance.model.fht.my.store.mgr;

/**
 * Posted when the insurance-expiry lists of a store should reload.
 */
public class StoreInsuranceEvent {

    public enum Action {
        REFRESH_DATA
    }

    public Action action;

    public StoreInsuranceEvent(Action action) {
        this.action = action;
    }

    public Action getAction() {
        return action;
    }
}
