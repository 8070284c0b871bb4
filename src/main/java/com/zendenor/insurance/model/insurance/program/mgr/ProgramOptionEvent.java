/*
 * Event that pairs an Action with an optional single Program; the one-argument constructor leaves
 * the Program null.
 */
package com.zendenor.insurance.model.insurance.program.mgr;

import com.zendenor.insurance.model.insurance.program.vo.Program;

public class ProgramOptionEvent {
    /** 事件行为枚举 */
    public enum Action {
        REFRESH, DATA,
    }

    /**
     * Public field, so it may be read or set without the accessors.
     */
    public Action action;
    private Program insuranceProgram;


    public ProgramOptionEvent() {
    }

    public ProgramOptionEvent(Action action) {
        this.action = action;
    }

    public ProgramOptionEvent(Action action, Program mProgram) {
        this.action = action;
        this.insuranceProgram = mProgram;
    }

    public Action getAction() {
        return action;
    }

    public void setAction(Action action) {
        this.action = action;
    }


    public Program getInsuranceProgram() {
        return insuranceProgram;
    }

    public void setInsuranceProgram(Program insuranceProgram) {
        this.insuranceProgram = insuranceProgram;
    }
}
