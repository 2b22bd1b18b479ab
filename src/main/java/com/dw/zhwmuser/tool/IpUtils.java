/*
 * Finds the device's own IPv4 address by walking its network interfaces. A SocketException is
 * logged and ends in the same empty result as finding nothing.
 */
package com.dw.zhwmuser.tool;

import android.content.Context;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

/**
 * The device's own address.
 */
public class IpUtils {

    /**
     * The first IPv4 address of an active, non-loopback interface (Wi-Fi or mobile), or "" when the
     * device has none.
     */
    public static String getIPAddress(Context context) {
        try {
            // getNetworkInterfaces returns null when the device has no interfaces at all, and
            // Collections.list would throw on null, so "" is returned before the loop.
            if (NetworkInterface.getNetworkInterfaces() == null) return "";
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!ni.isUp() || ni.isLoopback()) continue;
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    // IPv6 addresses are passed over. The first IPv4 address in enumeration order
                    // wins, so with Wi-Fi and mobile both up, the result depends on interface
                    // order.
                    if (address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            MLog.e(IpUtils.class, e.toString());
        }
        return "";
    }
}
