/*
 * Stand-in for com.amap.api.location.AMapLocationListener (AMap location), written from this
 * app's caller (base/helper/LocationHelper).
 */
package com.amap.api.location;

/**
 * 定位结果回调(主线程)
 */
public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
