package com.baidu.location;

/** Stand-in for Baidu LocSDK 7.x's listener (see LocationClient). */
public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);

    void onConnectHotSpotMessage(String connectWifiMac, int hotSpotState);
}
