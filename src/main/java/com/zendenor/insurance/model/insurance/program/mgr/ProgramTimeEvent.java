/*
 * Event with a single REFRESH_TIM action that carries two date strings, one for the compulsory
 * date and one for the business date.
 */
package com.zendenor.insurance.model.insurance.program.mgr;

public class ProgramTimeEvent {
    /** 事件行为枚举 */
    public enum Action {
        REFRESH_TIM,
    }

    public Action action;
    /**
     * Both dates are kept as plain strings; no format is checked here, and either may be null.
     */
    private String compulsoryDate;
    private String businessDate;

    public ProgramTimeEvent() {
    }


    /**
     * Leaves both dates null.
     */
    public ProgramTimeEvent(Action action) {
        this.action = action;
    }

    public ProgramTimeEvent(Action action, String compulsoryDate, String businessDate) {
        this.action = action;
        this.compulsoryDate = compulsoryDate;
        this.businessDate = businessDate;

    }

    public Action getAction() {
        return action;
    }

    public void setAction(Action action) {
        this.action = action;
    }

    public String getCompulsoryDate() {
        return compulsoryDate;
    }

    public void setCompulsoryDate(String compulsoryDate) {
        this.compulsoryDate = compulsoryDate;
    }

    public String getBusinessDate() {
        return businessDate;
    }

    public void setBusinessDate(String businessDate) {
        this.businessDate = businessDate;
    }
}
