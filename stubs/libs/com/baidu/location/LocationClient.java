package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.SDKInitializer;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Baidu LocSDK 7.x's LocationClient (the Baidu jar and native libraries are not served here). It
 * reports the device's position: the newest last known location of android.location.LocationManager's GPS
 * provider (when the option opens GPS) and network provider, which the host or a test sets (e.g. with
 * Robolectric's ShadowLocationManager). The coordinates are passed on as the device gives them. Address, city,
 * street and POIs come from reverse geocoding (see SDKInitializer); with no address found, the one POI is named
 * by the coordinates. locType: 61 GPS fix, 161 network fix, 62 no fix. start() reports on the main looper, and
 * again every scan span (>= 1000 ms) until stop().
 */
public class LocationClient {
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;
    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            locate();
        }
    };

    public LocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        started = true;
        main.removeCallbacks(report);
        main.post(report);
    }

    public void stop() {
        started = false;
        main.removeCallbacks(report);
    }

    private void locate() {
        if (!started) return;
        if (option.scanSpan >= 1000) main.postDelayed(report, option.scanSpan);
        Location best = null;
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        String[] providers = option.openGps
                ? new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}
                : new String[]{LocationManager.NETWORK_PROVIDER};
        for (String provider : providers) {
            try {
                Location l = manager.getLastKnownLocation(provider);
                if (l != null && (best == null || l.getTime() > best.getTime())) best = l;
            } catch (SecurityException | IllegalArgumentException e) {
                // Provider absent or not permitted: it gives no position.
            }
        }
        final BDLocation location = new BDLocation();
        if (best == null) {
            location.locType = 62;
            deliver(location);
            return;
        }
        // The coordinates stay as the device reports them, and the option's coorType is ignored.
        // Baidu's client converts them to the type that was set, such as bd09ll or gcj02.
        location.latitude = best.getLatitude();
        location.longitude = best.getLongitude();
        location.locType = LocationManager.GPS_PROVIDER.equals(best.getProvider()) ? 61 : 161;
        // The address and POIs are looked up whatever needAddress and needPoiList say, whereas
        // Baidu's client fills them only when they are asked for.
        SDKInitializer.geocode(context, null, location.latitude, location.longitude, new SDKInitializer.Answer() {
            @Override
            public void onAddresses(List<Address> addresses) {
                for (Address a : addresses) {
                    if (location.addrStr == null && a.getMaxAddressLineIndex() >= 0) location.addrStr = a.getAddressLine(0);
                    if (location.city == null) location.city = a.getLocality();
                    if (location.street == null) location.street = a.getThoroughfare();
                    String name = a.getFeatureName() != null ? a.getFeatureName() : a.getAddressLine(0);
                    if (name != null) location.poiList.add(new Poi(name));
                }
                if (location.poiList.isEmpty()) location.poiList.add(new Poi(location.latitude + "," + location.longitude));
                if (started) deliver(location);
            }
        });
    }

    private void deliver(BDLocation location) {
        for (BDLocationListener l : new ArrayList<>(listeners)) l.onReceiveLocation(location);
    }
}
