/*
 * Event that carries an Action and, optionally, a parsed ProgramAll; both fields are mutable and
 * the no-argument constructor leaves them null.
 */
package com.zendenor.insurance.model.insurance.program.mgr;

import com.zendenor.insurance.model.insurance.program.vo.ProgramAll;

public class ProgramEvent {
    /** 事件行为枚举 */
    public enum Action {
        REFRESH, DATA,
    }

    /**
     * Public as well as exposed through getAction/setAction, so it can be changed directly.
     */
    public Action action;
    private ProgramAll insuranceProgramAll;


    public ProgramEvent() {
    }


    public ProgramEvent(Action action) {
        this.action = action;
    }

    public ProgramEvent(Action action, ProgramAll programAll) {
        this.action = action;
        this.insuranceProgramAll = programAll;
    }

    public Action getAction() {
        return action;
    }

    public void setAction(Action action) {
        this.action = action;
    }


    public ProgramAll getInsuranceProgramAll() {
        return insuranceProgramAll;
    }

    public void setInsuranceProgramAll(ProgramAll insuranceProgramAll) {
        this.insuranceProgramAll = insuranceProgramAll;
    }
}
