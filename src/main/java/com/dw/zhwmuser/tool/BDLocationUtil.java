/*
 * Wraps the Baidu location client for one caller. The constructor creates the client, registers
 * the inner listener, applies high-accuracy options with addresses and initializes the map SDK;
 * start() then begins requesting fixes. Each result is sorted by its location type: three codes go
 * to the caller's getLocation, three others go to error with a message, and any other code is
 * dropped.
 */
package com.dw.zhwmuser.tool;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;

public class BDLocationUtil {
    /**
     * Public and also exposed through getmLocationClient so callers can stop the client, since
     * start() alone never stops it.
     */
    public LocationClient mLocationClient = null;
    /**
     * The field initializer runs before the constructor body, so the listener exists when it is
     * registered; as an inner class it reads the outer locationListener.
     */
    public BDLocationListener myListener = new MyLocationListener();
    private LocationListener locationListener;
    private Context mContext;


    public BDLocationUtil(Context mContext, LocationListener locationListener) {
        this.locationListener = locationListener;
        this.mContext = mContext;
        mLocationClient = new LocationClient(mContext);
        mLocationClient.registerLocationListener(myListener);
        initLocation();
        SDKInitializer.initialize(mContext);
    }

    /**
     * Returns this so construction and start can be chained in one expression.
     */
    public BDLocationUtil start(){
        mLocationClient.start();
        return this;
    }

    public LocationClient getmLocationClient() {
        return mLocationClient;
    }

    private void initLocation() {
        LocationClientOption option = new LocationClientOption();
        /**
         * 设置定位模式：高精度
         */
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        /**
         * 设置返回经纬度坐标类型
         * bd09ll：百度经纬度坐标
         */
        option.setCoorType("bd09ll");
        // A 5000 ms request interval, meaning a new fix is requested every 5 seconds while the
        // client runs.
        int span = 5000;
        /**
         * 设置发起定位请求的间隔，单位ms
         */
        option.setScanSpan(span);
        /**
         * 设置是否需要地址信息
         */
        option.setIsNeedAddress(true);
        /**
         * 设置是否使用gps
         */
        option.setOpenGps(true);
        /**
         * 设置是否当GPS有效时按照1S/1次频率输出GPS结果
         */
        option.setLocationNotify(true);
        option.setIsNeedLocationDescribe(true);
        option.setIsNeedLocationPoiList(true);
        /**
         * 定位SDK内部是一个service，设置是否在stop的时候保留这个进程
         */
        option.setIgnoreKillProcess(false);
        /**
         * 设置是否收集Crash信息
         */
        option.SetIgnoreCacheException(false);
        /**
         * 设置是否允许模拟GPS结果
         */
        option.setEnableSimulateGps(false);

        mLocationClient.setLocOption(option);
    }


    public  class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Only 61, 161 and 66 count as success and also log the address; 167, 63 and 62 report
            // errors, and any other type produces no callback at all.
            if (location.getLocType() == 61) {
                locationListener.getLocation(location);
                MLog.e(getClass(),location.getAddrStr());
            } else if (location.getLocType() == 161) {  //网络定位结果
                locationListener.getLocation(location);
                MLog.e(getClass(),location.getAddrStr());
            } else if (location.getLocType() == 66) {
                locationListener.getLocation(location);
                MLog.e(getClass(),location.getAddrStr());
            } else if (location.getLocType() == 167) {  //服务端网络定位失败
                locationListener.error("服务端网络定位失败");
            } else if (location.getLocType() == 63) {
                locationListener.error("网络不同导致定位失败，请检查网络是否通畅");
            } else if (location.getLocType() == 62) {
                locationListener.error("网络不同导致定位失败，请检查网络是否通畅");
            }

        }

        /**
         * Hotspot messages are ignored.
         */
        @Override
        public void onConnectHotSpotMessage(String s, int i) {

        }
    }


    /**
     * getLocation receives a successful fix, and error receives a ready-to-show Chinese message.
     */
    public interface LocationListener {
        void error(String str);

        void getLocation(BDLocation location);
    }
}
