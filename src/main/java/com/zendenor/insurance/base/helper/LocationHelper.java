/*
 * Wraps one AMap location client in an enum singleton and keeps the last successful fix for the
 * rest of the app. init must run first: it builds the client with continuous high-accuracy
 * settings and starts it at once. startLocate, stopLocate and requestLocation then act on that
 * client and only log or return before init. Fixes arrive on the inner listener, which logs
 * successful ones and stores them as lastLocation.
 */
package com.zendenor.insurance.base.helper;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.apkfuns.logutils.LogUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public enum  LocationHelper {
    INSTANCE;
    /**
     * Null until the first fix with error code 0; failed fixes never overwrite it.
     */
    private AMapLocation lastLocation;
    private AMapLocationClient mLocationClient = null;

    /**
     * 初始化定位，同时开始定位
     */
    public void init(Context ctx) {
        mLocationClient = new AMapLocationClient(ctx);
        AMapLocationClientOption locationOption;
        locationOption = new AMapLocationClientOption();
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationClient.setLocationListener(new LocationListener());
        locationOption.setNeedAddress(true);
        // Continuous mode: together with setInterval below, a new fix is produced every 120000 ms,
        // that is every two minutes, until stopLocate.
        locationOption.setOnceLocation(false);
        locationOption.setWifiScan(true);
        locationOption.setMockEnable(true);
        // With the cache off, callbacks carry fresh fixes rather than cached ones.
        locationOption.setLocationCacheEnable(false);
        locationOption.setInterval(120000);
        // Network request timeout of 20000 ms, i.e. 20 seconds.
        locationOption.setHttpTimeOut(20000);
        mLocationClient.setLocationOption(locationOption);
        mLocationClient.startLocation();
    }

    /**
     * 开始定位
     */
    public void startLocate() {
        // The isStarted check keeps repeated calls from restarting a client that is already
        // running.
        if (mLocationClient!=null&&!mLocationClient.isStarted()) {
            mLocationClient.startLocation();
        }else{
            LogUtils.v("已开启高德定位");
        }
    }
    /**
     * 关闭定位
     */
    public void stopLocate() {
        // Mirrors startLocate: stops only a client that exists and is running.
        if (mLocationClient!=null&&mLocationClient.isStarted()) {
            mLocationClient.stopLocation();
        }else{
            LogUtils.v("已关闭高德定位");
        }
    }

    public  void requestLocation() {
        // Acts only on a started client, and then restarts it so a new fix is requested.
        if (mLocationClient == null || !mLocationClient.isStarted()) {
            LogUtils.d("locClient is null or not started");
            return;
        }else{
            mLocationClient.stopLocation();
            mLocationClient.startLocation();
        }
    }

    public AMapLocation getLastLocation() {
        return lastLocation;
    }

    public void setLastLocation(AMapLocation aMapLocation) {
        this.lastLocation = aMapLocation;
    }

    /**
     * Non-static inner class, so the callback can write lastLocation on the singleton instance.
     */
    private class LocationListener implements AMapLocationListener{
      @Override
      public void onLocationChanged(AMapLocation location) {
          // A null location is dropped without logging.
          if (null != location) {
              // Error code 0 means success; only then is the fix stored.
              if (location.getErrorCode() == 0) {
                  StringBuffer sb = new StringBuffer();
                  //定位成功回调信息，设置相关消息
                  SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                  Date date = new Date(location.getTime());
                  sb.append("time : ").append(simpleDateFormat.format(date))
                          .append("\n定位来源 : ").append(location.getLocationType())
                          .append("\n纬度 : ").append(location.getLatitude())
                          .append("\n经度 : ").append(location.getLongitude())
                          .append("\n精度信息 : ").append(location.getAccuracy())
                          .append("\n地址 : ").append(location.getAddress())
                          .append("\n国家信息 : ").append(location.getCountry())
                          .append("\n省信息 : ").append(location.getProvince())
                          .append("\n城市信息 : ").append(location.getCity())
                          .append("\n城区信息 : ").append(location.getDistrict())
                          .append("\n街道信息 : ").append(location.getStreet())
                          .append("\n街道门牌号信息 : ").append(location.getStreetNum())
                          .append("\n城市编码 : ").append(location.getCityCode())
                          .append("\n地区编码 : ").append(location.getAdCode())
                          .append("\nAOI信息 : ").append(location.getAoiName());
                  // The summary goes to the log at error level; nothing else reads the string.
                  LogUtils.e(sb.toString());
                  setLastLocation(location);
              } else {
                  LogUtils.v(location.getErrorCode());
                  LogUtils.v("定位出错","location Error, ErrCode:"
                                  + location.getErrorCode() + ", errInfo:"
                                  + location.getErrorInfo());
              }
          }
      }
  }
}
