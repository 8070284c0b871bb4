package com.zendenor.insurance.model.insurance.mgr;

/**
 * Posted after a successful payment. Every screen of the quote flow closes itself on
 * PAY_SUCCESS_CLOSE_ACTIVITY.
 */
public class PaySuccessEvent {

    public enum Action {
        PAY_SUCCESS_CLOSE_ACTIVITY
    }

    public Action action;

    public PaySuccessEvent(Action action) {
        this.action = action;
    }

    public Action getAction() {
        return action;
    }
}
