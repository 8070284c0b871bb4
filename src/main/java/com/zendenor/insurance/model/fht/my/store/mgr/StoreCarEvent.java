package com.zendenor.insurance.model.fht.my.store.mgr;

/**
 * Posted when "insure this car" is tapped in a store list. The store screens close themselves
 * on INSURANCE_ACTIVITY; the plate number is carried on to the quote screen.
 */
public class StoreCarEvent {

    public enum Action {
        INSURANCE_ACTIVITY
    }

    public Action action;
    /**
     * 车牌号
     */
    private String carNum;

    public StoreCarEvent(Action action, String carNum) {
        this.action = action;
        this.carNum = carNum;
    }

    public Action getAction() {
        return action;
    }

    public String getCarNum() {
        return carNum;
    }
}
