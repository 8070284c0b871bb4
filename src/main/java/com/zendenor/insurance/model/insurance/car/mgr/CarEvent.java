/*
 * Carries a requested action together with an optional car brand/model choice and frame number.
 * The no-argument and single-argument constructors leave the other fields null.
 * GET_CAR_BRAND_MODEL is the only action defined.
 */
package com.zendenor.insurance.model.insurance.car.mgr;

import com.zendenor.insurance.model.insurance.car.vo.CarBrandModel;

public class CarEvent {
    /**
     * This field is public and also has getAction/setAction, so code can change it by either
     * route.
     */
    public Action action;
    private CarBrandModel carBrandModel;
    private String carFrameNumber;
    public CarEvent() {
    }
    public CarEvent(Action action) {
        this.action = action;
    }

    public CarEvent(Action action, CarBrandModel carBrandModel, String carFrameNumber) {
        this.action = action;
        this.carBrandModel = carBrandModel;
        this.carFrameNumber = carFrameNumber;
    }

    public Action getAction() {
        return action;
    }

    public void setAction(Action action) {
        this.action = action;
    }

    public CarBrandModel getCarBrandModel() {
        return carBrandModel;
    }

    public void setCarBrandModel(CarBrandModel carBrandModel) {
        this.carBrandModel = carBrandModel;
    }

    public String getCarFrameNumber() {
        return carFrameNumber;
    }

    public void setCarFrameNumber(String carFrameNumber) {
        this.carFrameNumber = carFrameNumber;
    }

    public enum Action {
        GET_CAR_BRAND_MODEL
    }
}
