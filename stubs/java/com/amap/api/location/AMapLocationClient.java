/*
 * Stand-in for com.amap.api.location.AMapLocationClient (AMap location), written from this app's
 * caller (base/helper/LocationHelper). It asks no location server: the fix is the newest last
 * known location of any enabled provider of Android's LocationManager, or else the first update
 * of a request to the enabled providers; province, city and district are named by
 * android.location.Geocoder. The listener is called on the main looper.
 */
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 定位客户端: startLocation 后定位一次(连续模式下按间隔反复定位), 结果交给 AMapLocationListener
 */
public class AMapLocationClient {
    private static final String TAG = "AMapLocationClient";

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private volatile boolean started;
    private LocationListener pendingUpdate;

    private final Runnable locateTask = new Runnable() {
        @Override
        public void run() {
            locate();
        }
    };

    private final Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            cancelPendingUpdate();
            deliverError(AMapLocation.ERROR_CODE_FAILURE_LOCATION, "定位超时");
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    /**
     * 设置(替换)回调
     */
    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public boolean isStarted() {
        return started;
    }

    public void startLocation() {
        started = true;
        handler.post(locateTask);
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(locateTask);
        handler.removeCallbacks(timeoutTask);
        cancelPendingUpdate();
    }

    /**
     * 主线程: 取最新的已知位置, 没有时向可用的定位来源请求一次位置
     */
    private void locate() {
        if (!started) {
            return;
        }
        handler.removeCallbacks(locateTask);
        cancelPendingUpdate();
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            deliverError(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION, "缺少定位权限");
            return;
        }
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            deliverError(AMapLocation.ERROR_CODE_FAILURE_LOCATION, "没有可用的定位服务");
            return;
        }
        try {
            List<String> providers = locationManager.getProviders(true);
            Location best = null;
            List<String> requestable = new ArrayList<>();
            for (String provider : providers) {
                Location last = locationManager.getLastKnownLocation(provider);
                if (last != null && (best == null || last.getTime() > best.getTime())) {
                    best = last;
                }
                if (!LocationManager.PASSIVE_PROVIDER.equals(provider)) {
                    requestable.add(provider);
                }
            }
            // A last known fix is used however old it is, and no fresh position is requested while
            // one exists; AMap's client instead runs its own positioning through its location
            // service.
            if (best != null) {
                resolve(best);
                return;
            }
            if (requestable.isEmpty()) {
                deliverError(AMapLocation.ERROR_CODE_FAILURE_LOCATION, "没有可用的定位来源");
                return;
            }
            requestUpdate(locationManager, requestable);
        } catch (SecurityException e) {
            deliverError(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION, "缺少定位权限: " + e.getMessage());
        }
    }

    /**
     * 向各来源请求位置, 取最先到达的一个; 超过 httpTimeOut 没有位置时报错
     */
    private void requestUpdate(LocationManager locationManager, List<String> providers) {
        pendingUpdate = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                handler.removeCallbacks(timeoutTask);
                cancelPendingUpdate();
                resolve(location);
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };
        for (String provider : providers) {
            locationManager.requestLocationUpdates(provider, 0L, 0f, pendingUpdate, Looper.getMainLooper());
        }
        // httpTimeOut bounds the wait for the first update from any provider here, whereas in AMap
        // it limits the network request to its location server.
        handler.postDelayed(timeoutTask, option.getHttpTimeOut());
    }

    private void cancelPendingUpdate() {
        if (pendingUpdate == null) {
            return;
        }
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager != null) {
            locationManager.removeUpdates(pendingUpdate);
        }
        pendingUpdate = null;
    }

    /**
     * 需要地址时在后台线程用Geocoder取地址名称, 然后交给回调
     */
    private void resolve(Location fix) {
        final AMapLocation result = new AMapLocation(fix);
        if (!option.isNeedAddress()) {
            deliver(result);
            return;
        }
        // Place names come from the platform Geocoder on a new thread for each fix, and when it
        // gives none the result keeps its coordinates but carries error code 8; AMap names the
        // place in the reply of its own service.
        new Thread(new Runnable() {
            @Override
            public void run() {
                fillAddress(result);
                deliver(result);
            }
        }, TAG).start();
    }

    private void fillAddress(AMapLocation result) {
        List<Address> addresses = null;
        try {
            if (Geocoder.isPresent()) {
                addresses = new Geocoder(context, Locale.SIMPLIFIED_CHINESE)
                        .getFromLocation(result.getLatitude(), result.getLongitude(), 1);
            }
        } catch (IOException | IllegalArgumentException e) {
            Log.w(TAG, "geocoder: " + e);
        }
        if (addresses == null || addresses.isEmpty()) {
            result.errorCode = AMapLocation.ERROR_CODE_FAILURE_ADDRESS;
            result.errorInfo = "无法取得所在地址";
            return;
        }
        Address address = addresses.get(0);
        result.country = text(address.getCountryName());
        result.province = text(address.getAdminArea());
        result.city = text(address.getLocality() != null ? address.getLocality() : address.getSubAdminArea());
        result.district = text(address.getSubLocality());
        result.street = text(address.getThoroughfare());
        result.streetNum = text(address.getSubThoroughfare());
        result.adCode = text(address.getPostalCode());
        result.aoiName = text(address.getFeatureName());
        result.address = address.getMaxAddressLineIndex() >= 0 ? text(address.getAddressLine(0)) : "";
    }

    private static String text(String value) {
        return value == null ? "" : value;
    }

    private void deliverError(int errorCode, String errorInfo) {
        AMapLocation result = new AMapLocation("");
        result.errorCode = errorCode;
        result.errorInfo = errorInfo;
        deliver(result);
    }

    /**
     * 在主线程回调(已停止时丢弃); 连续模式下安排下一次定位
     */
    private void deliver(final AMapLocation result) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                if (listener != null) {
                    listener.onLocationChanged(result);
                }
                if (!option.isOnceLocation()) {
                    handler.removeCallbacks(locateTask);
                    handler.postDelayed(locateTask, option.getInterval());
                }
            }
        });
    }
}
