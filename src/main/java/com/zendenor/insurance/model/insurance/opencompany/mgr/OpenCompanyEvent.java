/*
 * An EventBus message carrying an action and, optionally, the company it concerns. The adapter
 * posts DATA with the tapped company. The constructors without a company leave it null. The action
 * field is public and also has a getter and setter, which all touch the same field.
 */
package com.zendenor.insurance.model.insurance.opencompany.mgr;

import com.zendenor.insurance.model.insurance.opencompany.vo.OpenCompany;

public class OpenCompanyEvent {

    public enum Action {
        REFRESH, DATA,
    }

    public Action action;

    private OpenCompany company;

    public OpenCompanyEvent() {
    }

    public OpenCompanyEvent(Action action) {
        this.action = action;
    }

    public OpenCompanyEvent(Action action, OpenCompany company) {

        this.company = company;
        this.action = action;
    }

    public Action getAction() {
        return action;
    }

    public void setAction(Action action) {
        this.action = action;
    }

    public OpenCompany getCompany() {
        return company;
    }

    public void setCompany(OpenCompany company) {
        this.company = company;
    }
}
