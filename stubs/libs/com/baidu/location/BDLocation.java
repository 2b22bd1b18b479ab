package com.baidu.location;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Baidu LocSDK 7.x's BDLocation (not served here; see LocationClient): one reported position.
 * locType 61 is a GPS fix, 161 a network fix, 62 no fix.
 */
public class BDLocation {
    double latitude, longitude;
    String addrStr, city, street;
    int locType;
    final List<Poi> poiList = new ArrayList<>();

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public void setAddrStr(String addrStr) {
        this.addrStr = addrStr;
    }

    public String getCity() {
        return city;
    }

    public String getStreet() {
        return street;
    }

    public int getLocType() {
        return locType;
    }

    public List<Poi> getPoiList() {
        return poiList;
    }
}
