/*
 * Carries a picked contact over the event bus. ContactsAdapter posts it with the action, the
 * subscribe value copied from the sticky SubscribeEvent, and the Contact. ContactsActivity
 * finishes when it receives one.
 */
package com.zendenor.insurance.model.fht.contacts.mgr;

import com.zendenor.insurance.model.fht.contacts.vo.Contact;

public class ContactsEvent {

    /**
     * 事件类型
     */
    public enum Action {
        /**
         * The only action defined, and the one ContactsActivity checks before closing.
         */
        POST_CONTACT_DATA
    }

    ///////////////////////////////////////////////////////////////////////////
    // private properties
    ///////////////////////////////////////////////////////////////////////////
    private Action action;
    private Contact contact;
    /**
     * Copied unchanged from SubscribeEvent.getSubscribe() when the adapter builds the event.
     */
    private int subscribe;

    ///////////////////////////////////////////////////////////////////////////
    // constructor
    ///////////////////////////////////////////////////////////////////////////
    public ContactsEvent() {
    }

    /**
     * The parameter order is action, subscribe, contact, which differs from the field declaration
     * order.
     */
    public ContactsEvent(Action action, int subscribe, Contact contact) {
        this.action = action;
        this.subscribe = subscribe;
        this.contact = contact;
    }

    ///////////////////////////////////////////////////////////////////////////
    // getter & setter
    ///////////////////////////////////////////////////////////////////////////
    public Action getAction() {
        return action;
    }

    public void setAction(Action action) {
        this.action = action;
    }

    public Contact getContact() {
        return contact;
    }

    public void setContact(Contact contact) {
        this.contact = contact;
    }

    public int getSubscribe() {
        return subscribe;
    }

    public void setSubscribe(int subscribe) {
        this.subscribe = subscribe;
    }
}
