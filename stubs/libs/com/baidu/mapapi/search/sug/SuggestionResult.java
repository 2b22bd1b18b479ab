package com.baidu.mapapi.search.sug;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

/** Stand-in for the Baidu search SDK's suggestion answer (see SuggestionSearch). */
public class SuggestionResult {
    public static class SuggestionInfo {
        /** The place's name. */
        public String key;
        public String city;
        public String district;
        /** Null when the place has no coordinates. */
        public LatLng pt;
    }

    private final List<SuggestionInfo> suggestions;

    SuggestionResult(List<SuggestionInfo> suggestions) {
        this.suggestions = suggestions;
    }

    public List<SuggestionInfo> getAllSuggestions() {
        return suggestions;
    }
}
