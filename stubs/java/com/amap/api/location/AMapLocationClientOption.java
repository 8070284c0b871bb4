/*
 * Stand-in for com.amap.api.location.AMapLocationClientOption (AMap location), written from this
 * app's caller (base/helper/LocationHelper). AMapLocationClient reads needAddress, onceLocation,
 * interval and httpTimeOut; the other settings are kept but do not change what it does.
 */
package com.amap.api.location;

/**
 * 定位参数
 */
public class AMapLocationClientOption {

    /**
     * 定位模式
     */
    public enum AMapLocationMode {
        /**
         * 使用所有可用的定位来源
         */
        Hight_Accuracy
    }

    /**
     * Only Hight_Accuracy exists here, while AMap's enum also offers Battery_Saving and
     * Device_Sensors.
     */
    private AMapLocationMode locationMode = AMapLocationMode.Hight_Accuracy;
    private boolean needAddress = true;
    private boolean onceLocation;
    private boolean wifiScan = true;
    private boolean mockEnable;
    private boolean locationCacheEnable = true;
    private long interval = 2000;
    private long httpTimeOut = 30000;

    public AMapLocationClientOption setLocationMode(AMapLocationMode locationMode) {
        this.locationMode = locationMode;
        return this;
    }

    /**
     * 是否用Geocoder取地址名称
     */
    public AMapLocationClientOption setNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
        return this;
    }

    /**
     * true 只定位一次; false 按 interval 反复定位
     */
    public AMapLocationClientOption setOnceLocation(boolean onceLocation) {
        this.onceLocation = onceLocation;
        return this;
    }

    public AMapLocationClientOption setWifiScan(boolean wifiScan) {
        this.wifiScan = wifiScan;
        return this;
    }

    public AMapLocationClientOption setMockEnable(boolean mockEnable) {
        this.mockEnable = mockEnable;
        return this;
    }

    public AMapLocationClientOption setLocationCacheEnable(boolean locationCacheEnable) {
        this.locationCacheEnable = locationCacheEnable;
        return this;
    }

    /**
     * 连续定位的间隔(毫秒)
     */
    public AMapLocationClientOption setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    /**
     * 等待一次新位置的最长时间(毫秒)
     */
    public AMapLocationClientOption setHttpTimeOut(long httpTimeOut) {
        this.httpTimeOut = httpTimeOut;
        return this;
    }

    /**
     * These getters are package-private here, so only AMapLocationClient can read the options,
     * whereas AMap makes them public.
     */
    boolean isNeedAddress() {
        return needAddress;
    }

    boolean isOnceLocation() {
        return onceLocation;
    }

    long getInterval() {
        return interval;
    }

    long getHttpTimeOut() {
        return httpTimeOut;
    }
}
