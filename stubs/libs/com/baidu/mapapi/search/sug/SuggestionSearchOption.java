package com.baidu.mapapi.search.sug;

/** Stand-in for the Baidu search SDK's suggestion request (see SuggestionSearch): a keyword within a city. */
public class SuggestionSearchOption {
    String keyword, city;

    public SuggestionSearchOption keyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    public SuggestionSearchOption city(String city) {
        this.city = city;
        return this;
    }
}
