/*
 * Carries a list of programs from the edit screen to whoever listens for DATA.
 */
package com.zendenor.insurance.model.insurance.order.mgr;

import com.zendenor.insurance.model.insurance.program.vo.Program;

import java.util.List;

/**
 * Posted by OrderInfoProgramEditActivity with the edited list of insurance kinds.
 */
public class OrderInfoProgramEditEvent {

    public enum Action {
        DATA
    }

    public Action action;
    /**
     * The constructor stores the caller's list reference, so later changes to that list show
     * through getProgramList.
     */
    private List<Program> programList;

    public OrderInfoProgramEditEvent(Action action, List<Program> programList) {
        this.action = action;
        this.programList = programList;
    }

    public Action getAction() {
        return action;
    }

    public List<Program> getProgramList() {
        return programList;
    }
}
