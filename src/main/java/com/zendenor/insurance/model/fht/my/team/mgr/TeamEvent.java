package com.zendenor.insurance.model.fht.my.team.mgr;

/**
 * Posted when the team screens should reload their data.
 */
public class TeamEvent {

    public enum Action {
        REFRESH_DATA
    }

    public Action action;

    public TeamEvent(Action action) {
        this.action = action;
    }

    public Action getAction() {
        return action;
    }
}
