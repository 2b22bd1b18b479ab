package com.baidu.mapapi.search.sug;

import android.location.Address;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu search SDK's SuggestionSearch (the Baidu jar is not served here): it answers from
 * android.location.Geocoder (see SDKInitializer, which must have been initialized), looking up "city keyword",
 * and posts the answer to the listener on the main looper; a place's name is its feature name or first address
 * line. After destroy() answers are dropped.
 */
public class SuggestionSearch {
    private OnGetSuggestionResultListener listener;
    private boolean destroyed;

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        this.listener = listener;
    }

    public boolean requestSuggestion(SuggestionSearchOption option) {
        if (destroyed || SDKInitializer.getContext() == null || option.keyword == null) return false;
        String query = option.city == null || option.city.isEmpty() ? option.keyword : option.city + " " + option.keyword;
        // Answers come from the device's Geocoder, not from Baidu's suggestion service, so a
        // partly typed keyword gets only what the Geocoder matches for it.
        SDKInitializer.geocode(SDKInitializer.getContext(), query, 0, 0, new SDKInitializer.Answer() {
            @Override
            public void onAddresses(List<Address> addresses) {
                List<SuggestionResult.SuggestionInfo> infos = new ArrayList<>();
                for (Address a : addresses) {
                    SuggestionResult.SuggestionInfo info = new SuggestionResult.SuggestionInfo();
                    info.key = a.getFeatureName() != null ? a.getFeatureName() : a.getAddressLine(0);
                    info.city = a.getLocality();
                    info.district = a.getSubLocality();
                    if (a.hasLatitude() && a.hasLongitude()) info.pt = new LatLng(a.getLatitude(), a.getLongitude());
                    infos.add(info);
                }
                if (!destroyed && listener != null) listener.onGetSuggestionResult(new SuggestionResult(infos));
            }
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
