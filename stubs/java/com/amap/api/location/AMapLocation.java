/*
 * Stand-in for com.amap.api.location.AMapLocation (AMap location), written from this app's
 * callers (base/helper/LocationHelper, HomeActivity, HomeFragment, CityActivity,
 * ProvinceSampleActivity, FhtReOrUpdatePwdActivity). The fix comes from Android's
 * LocationManager and the place names from android.location.Geocoder (see AMapLocationClient).
 */
package com.amap.api.location;

import android.location.Location;

/**
 * 一次定位结果: 坐标(继承自Location)和地址名称; 错误码0为成功
 */
public class AMapLocation extends Location {

    /**
     * 定位成功
     */
    public static final int LOCATION_SUCCESS = 0;
    /**
     * 缺少定位权限
     */
    public static final int ERROR_CODE_FAILURE_LOCATION_PERMISSION = 12;
    /**
     * 没有可用的定位来源, 或在超时前没有得到位置
     */
    public static final int ERROR_CODE_FAILURE_LOCATION = 4;
    /**
     * 要求地址(setNeedAddress(true)), 但Geocoder没有给出地址
     */
    public static final int ERROR_CODE_FAILURE_ADDRESS = 8;

    /**
     * 来源为GPS
     */
    public static final int LOCATION_TYPE_GPS = 1;
    /**
     * 来源为网络等其他定位方式
     */
    public static final int LOCATION_TYPE_NETWORK = 2;

    int errorCode = LOCATION_SUCCESS;
    String errorInfo = "success";
    int locationType;
    String address = "";
    String country = "";
    String province = "";
    String city = "";
    String district = "";
    String street = "";
    String streetNum = "";
    String cityCode = "";
    String adCode = "";
    String aoiName = "";

    AMapLocation(String provider) {
        super(provider);
    }

    AMapLocation(Location fix) {
        super(fix);
        // Only two source types come out here: a fix whose provider is gps counts as GPS and any
        // other, fused or passive included, as network, whereas AMap also reports Wi-Fi, cell and
        // cached fixes as types of their own.
        locationType = "gps".equals(fix.getProvider()) ? LOCATION_TYPE_GPS : LOCATION_TYPE_NETWORK;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public int getLocationType() {
        return locationType;
    }

    public String getAddress() {
        return address;
    }

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }

    public String getStreetNum() {
        return streetNum;
    }

    /**
     * Geocoder不提供城市编码, 总为空串
     */
    public String getCityCode() {
        return cityCode;
    }

    /**
     * 取Geocoder给出的邮政编码, 没有时为空串
     */
    public String getAdCode() {
        return adCode;
    }

    public String getAoiName() {
        return aoiName;
    }
}
