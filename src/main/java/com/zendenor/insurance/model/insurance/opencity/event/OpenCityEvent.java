package com.zendenor.insurance.model.insurance.opencity.event;

import com.zendenor.insurance.model.insurance.opencity.vo.OpenCity;

/**
 * Posted when an open city has been picked. It carries the city together with the subscribe
 * value of the SubscribeEvent that opened the list.
 */
public class OpenCityEvent {

    public enum Action {
        POST_OPEN_CITY_DATA
    }

    public Action action;
    private int subscribe;
    private OpenCity openCity;

    public OpenCityEvent(Action action, int subscribe, OpenCity openCity) {
        this.action = action;
        this.subscribe = subscribe;
        this.openCity = openCity;
    }

    public Action getAction() {
        return action;
    }

    public int getSubscribe() {
        return subscribe;
    }

    public OpenCity getOpenCity() {
        return openCity;
    }
}
