package com.baidu.mapapi;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Baidu's map SDK initializer (the Baidu jar and its native libraries are not served here). It keeps
 * the application context and the one android.location.Geocoder that the location and suggestion-search
 * stand-ins ask (a host or a test sets that Geocoder's answers, e.g. through Robolectric's ShadowGeocoder on
 * getGeocoder(context)).
 */
public class SDKInitializer {
    private static Context appContext;
    private static Geocoder geocoder;
    private static Context geocoderContext;

    /**
     * Only the application context is kept. Baidu's initializer also loads its native libraries
     * and checks the app's key, and here no such check runs and no result is broadcast.
     */
    public static void initialize(Context context) {
        appContext = context.getApplicationContext();
    }

    /** The context given to initialize, or null before. */
    public static Context getContext() {
        return appContext;
    }

    /** The shared Geocoder of this context's application. */
    public static synchronized Geocoder getGeocoder(Context context) {
        Context app = context.getApplicationContext();
        if (geocoder == null || geocoderContext != app) {
            geocoder = new Geocoder(app);
            geocoderContext = app;
        }
        return geocoder;
    }

    public interface Answer {
        void onAddresses(List<Address> addresses);
    }

    /**
     * Asks the shared Geocoder for the places at a point (name null) or for a place name, and hands the addresses
     * (empty when there is no geocoder or it fails) to `answer` on the main looper.
     */
    public static void geocode(Context context, final String name, final double lat, final double lng, final Answer answer) {
        final Handler main = new Handler(Looper.getMainLooper());
        final Geocoder g = getGeocoder(context);
        if (!Geocoder.isPresent()) {
            main.post(() -> answer.onAddresses(new ArrayList<Address>()));
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Geocoder.GeocodeListener listener = new Geocoder.GeocodeListener() {
                @Override
                public void onGeocode(List<Address> addresses) {
                    main.post(() -> answer.onAddresses(addresses));
                }

                @Override
                public void onError(String message) {
                    main.post(() -> answer.onAddresses(new ArrayList<Address>()));
                }
            };
            if (name == null) g.getFromLocation(lat, lng, 5, listener);
            else g.getFromLocationName(name, 10, listener);
            return;
        }
        new Thread(() -> {
            List<Address> found = null;
            try {
                found = name == null ? g.getFromLocation(lat, lng, 5) : g.getFromLocationName(name, 10);
            } catch (IOException | IllegalArgumentException e) {
                // No answer: reported as no addresses.
            }
            final List<Address> result = found == null ? new ArrayList<Address>() : found;
            main.post(() -> answer.onAddresses(result));
        }).start();
    }
}
