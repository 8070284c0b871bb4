/*
 * Carries, over EventBus, a numeric code that tells which screen opened a shared picker, together
 * with flags for what that screen should do next. A caller builds it with one of the BY_ codes and
 * posts it. A receiver such as the contacts search keeps it and copies getSubscribe into its reply
 * event so the reply can be routed back. The boolean-only constructor leaves the code at 0, which
 * none of the constants use.
 */
package com.zendenor.insurance.model.fht.dropdownmenu.mgr;

public class SubscribeEvent {
    // 注册事件
    public static int BY_USED_ADD_CAR_ACTIVITY = 1;
    public static int BY_USED_CAR_EDIT_ACTIVITY = 2;
    public static int BY_USED_CAR_LIST_ACTIVITY = 3;
    public static int BY_WASH_CAR_LIST_ACTIVITY = 4;
    public static int BY_ROAD_RESCUE_ACTIVITY = 5;
    public static int BY_CAR_ANNUAL_INSPECTION_ADD_ACTIVITY = 6;
    public static int BY_VEHICLE_EXAMINED_ADD_EDIT_SELECT_AREA_ACTIVITY = 7;
    public static int BY_CAR_ANNUAL_INSPECTION_EXAMINED_THE_DMV_ACTIVITY = 8;
    public static int BY_VEHICLE_EXAMINED_ADD_EDIT_SELECT_TO_DMV_ACTIVITY = 9;
    public static int BY_VEHICLE_TRIAL_ADD_EDIT_SELECT_AREA_ACTIVITY = 10;
    public static int BY_CAR_ANNUAL_INSPECTION_EXAMINED_SEARCH_AREA_ACTIVITY = 11;
    public static int BY_CAR_ANNUAL_INSPECTION_TRIAL_SEARCH_AREA_ACTIVITY = 12;
    public static int BY_VEHICLE_EXAMINED_ADD_EDIT_SELECT_CAR_MODELS_ACTIVITY = 13;
    public static int BY_DEVICE_BINDING_ACTIVITY = 14;
    public static int BY_USED_ADD_EDIT_CAR_SELECT_CAR_MODELS_ACTIVITY = 111;
    public static int BY_USED_ADD_EDIT_CAR_SELECT_LICENSE_PLATE_PLACE_ACTIVITY = 222;
    public static int BY_TELEPHONE_ADD_ACTIVITY = 41;
    public static int BY_INSURANCE_ONLINE_SELECT_OPEN_CITY_ACTIVITY = 15;
    public static int BY_SELECT_DELIVERY_ADDRESS_MANAGER_AREA_ACTIVITY = 28;
    public static int BY_SELECT_DELIVERY_ADDRESS_MANAGER_CONTACT_ACTIVITY = 33;

    public static int BY_DEVICE_WATCH_CALL_PHONE_ACTIVITY = 16;
    public static int BY_WASH_CAR_STORE_INFO_ACTIVITY = 42;

    public static int BY_INSURANCE_ONLINE_SELECT_OPEN_PROVINCE_ACTIVITY = 17;
    public static int BY_INSURANCE_ONLINE_SELECT_DELIVERY_AREA_ACTIVITY = 18;
    public static int BY_PREMIUM_CALCULATION_SUBMIT_SELECT_DELIVERY_ACTIVITY = 19;


    //用户信息编辑区域
    public static int BY_USER_INFO_EDIT_SELECT_AREA_ACTIVITY = 20;
    //用户向摄像灯选择时间页面
    public static int BY_CARMERA_LIGHT_BULB_SELECT_TIME = 22;
    ///用户点击修改摄像灯
    public static int BY_DEVICE_MODIFY_CAMERA_ACTIVITY = 23;
    public static int BY_DEVICE_MODIFY_BD_ACTIVITY = 24;
    ///用户点击修改手表
    public static int BY_DEVICE_MODIFY_WATCH_ACTIVITY = 25;
    public static int BY_ORDER_INSURANCE_INFO_SELECT_OWNER_ACTIVITY = 40;
    public static int BY_ORDER_INSURANCE_INFO_SELECT_DELIVERY_ACTIVITY = 39;


    /**
     * All three flags default to false and change only through the constructors or setters;
     * nothing in this class reads them itself.
     */
    private boolean hasJumpNextActivity = false;
    private boolean hasHideView = false;
    private boolean hasCloseActivity = false;
    /**
     * Requester code that receivers compare against the BY_ constants; it is 0 when the
     * boolean-only constructor is used.
     */
    private int subscribe;

    public SubscribeEvent(int subscribe) {
        this.subscribe = subscribe;
    }

    public SubscribeEvent(int subscribe, boolean hasJumpNextActivity, boolean hasHideView) {
        this.subscribe = subscribe;
        this.hasJumpNextActivity = hasJumpNextActivity;
        this.hasHideView = hasHideView;
    }

    public SubscribeEvent(boolean hasCloseActivity) {
        this.hasCloseActivity = hasCloseActivity;
    }

    public int getSubscribe() {
        return subscribe;
    }

    public void setSubscribe(int subscribe) {
        this.subscribe = subscribe;
    }

    public boolean isHasHideView() {
        return hasHideView;
    }

    public void setHasHideView(boolean hasHideView) {
        this.hasHideView = hasHideView;
    }

    public boolean isHasJumpNextActivity() {
        return hasJumpNextActivity;
    }

    public void setHasJumpNextActivity(boolean hasJumpNextActivity) {
        this.hasJumpNextActivity = hasJumpNextActivity;
    }

    public boolean isHasCloseActivity() {
        return hasCloseActivity;
    }

    public void setHasCloseActivity(boolean hasCloseActivity) {
        this.hasCloseActivity = hasCloseActivity;
    }
}
