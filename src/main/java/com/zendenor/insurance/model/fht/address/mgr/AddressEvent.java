package com.zendenor.insurance.model.fht.address.mgr;

import com.zendenor.insurance.model.fht.address.vo.Address;

/**
 * Posted when a city or area has been picked. It carries the chosen address together with the
 * subscribe value of the SubscribeEvent that opened the picker.
 */
public class AddressEvent {

    public enum Action {
        POST_ADDRESS_DATA
    }

    public Action action;
    private int subscribe;
    private Address address;

    public AddressEvent(Action action, int subscribe, Address address) {
        this.action = action;
        this.subscribe = subscribe;
        this.address = address;
    }

    public Action getAction() {
        return action;
    }

    public int getSubscribe() {
        return subscribe;
    }

    public Address getAddress() {
        return address;
    }
}
