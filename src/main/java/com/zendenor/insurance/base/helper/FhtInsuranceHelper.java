/*
 * Keeps the data of the current insurance flow in one enum singleton: owner, small or large car
 * info, the insurance, a program option set and a program list. Screens store values through the
 * setters or the two setInsuranceData overloads and read them back through getters that never
 * return null, since a new empty object or list is handed out when nothing is stored.
 * resetInsuranceData clears the flow's data.
 */
package com.zendenor.insurance.base.helper;

import com.zendenor.insurance.model.insurance.program.vo.Program;
import com.zendenor.insurance.model.insurance.program.vo.ProgramOptionSet;
import com.zendenor.insurance.model.insurance.vo.CarLargeInfo;
import com.zendenor.insurance.model.insurance.vo.CarSmallInfo;
import com.zendenor.insurance.model.insurance.vo.Insurance;
import com.zendenor.insurance.model.insurance.vo.OwnerInfo;

import java.util.ArrayList;
import java.util.List;

public enum FhtInsuranceHelper {
    INSTANCE;
    private OwnerInfo ownerInfo;
    private CarLargeInfo carLargeInfo;
    private CarSmallInfo carSmallInfo;
    private Insurance insurance;
    private ProgramOptionSet programOptionSet;
    private List<Program> programList;

    /**
     * Small-car variant, which leaves carLargeInfo as it was. A literal null as the second
     * argument matches both overloads, so such calls need a cast.
     */
    public void setInsuranceData(OwnerInfo ownerInfo, CarSmallInfo carSmallInfo, Insurance insurance) {
        setOwnerInfo(ownerInfo);

        setCarSmallInfo(carSmallInfo);

        setInsurance(insurance);
    }

    /**
     * After this, the cleared getters hand out fresh empty objects again.
     */
    public void resetInsuranceData() {
        setOwnerInfo(null);

        setCarSmallInfo(null);

        setInsurance(null);

        setProgramOptionSet(null);

        setProgramList(null);
    }

    public void setInsuranceData(OwnerInfo ownerInfo, CarLargeInfo carLargeInfo, Insurance insurance) {
        setOwnerInfo(ownerInfo);

        setCarLargeInfo(carLargeInfo);

        setInsurance(insurance);
    }

    /**
     * The empty object made for a null field is not stored, so changes to it are lost and each
     * call returns a new instance; the other getters behave the same way.
     */
    public CarSmallInfo getCarSmallInfo() {
        if (carSmallInfo == null) {
            return new CarSmallInfo();
        }
        return carSmallInfo;
    }

    public void setCarSmallInfo(CarSmallInfo carSmallInfo) {
        this.carSmallInfo = carSmallInfo;
    }


    public CarLargeInfo getCarLargeInfo() {
        if (carLargeInfo == null) {
            return new CarLargeInfo();
        }
        return carLargeInfo;
    }

    public void setCarLargeInfo(CarLargeInfo carLargeInfo) {
        this.carLargeInfo = carLargeInfo;
    }


    public OwnerInfo getOwnerInfo() {
        if (ownerInfo == null) {
            return new OwnerInfo();
        }
        return ownerInfo;
    }

    public void setOwnerInfo(OwnerInfo ownerInfo) {
        this.ownerInfo = ownerInfo;
    }


    public Insurance getInsurance() {
        if (insurance == null) {
            return new Insurance();
        }
        return insurance;
    }

    public void setInsurance(Insurance insurance) {
        this.insurance = insurance;
    }


    public ProgramOptionSet getProgramOptionSet() {
        if (programOptionSet == null) {
            return new ProgramOptionSet();
        }
        return programOptionSet;
    }

    public void setProgramOptionSet(ProgramOptionSet programOptionSet) {
        this.programOptionSet = programOptionSet;
    }


    /**
     * A stored list is returned as is, so callers that modify it modify the held data.
     */
    public List<Program> getProgramList() {
        if (programList == null) {
            return new ArrayList<>();
        }
        return programList;
    }

    public void setProgramList(List<Program> programList) {
        this.programList = programList;
    }


}
