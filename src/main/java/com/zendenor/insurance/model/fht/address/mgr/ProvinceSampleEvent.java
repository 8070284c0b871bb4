/*
 * Event object that carries a Province together with an action tag and an integer subscribe value;
 * it has only getters and setters, and the no-argument constructor leaves all three fields unset.
 */
package com.zendenor.insurance.model.fht.address.mgr;

import com.zendenor.insurance.model.fht.address.vo.Province;

public class ProvinceSampleEvent {

    public enum Action {
        POST_PROVINCE_SAMPLE_DATA
    }

    private Action action;
    /**
     * Plain int, so an event built with the empty constructor carries 0 here.
     */
    private int subscribe;
    private Province province;

    public ProvinceSampleEvent() {
    }

    public ProvinceSampleEvent(Action action, int subscribe, Province province) {
        this.action = action;
        this.subscribe = subscribe;
        this.province = province;
    }

    public Action getAction() {
        return action;
    }

    public void setAction(Action action) {
        this.action = action;
    }

    public Province getProvince() {
        return province;
    }

    public void setProvince(Province province) {
        this.province = province;
    }

    public int getSubscribe() {
        return subscribe;
    }

    public void setSubscribe(int subscribe) {
        this.subscribe = subscribe;
    }
}
