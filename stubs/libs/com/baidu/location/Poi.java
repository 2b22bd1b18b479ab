package com.baidu.location;

/** Stand-in for Baidu LocSDK's Poi (see LocationClient): a named place at a reported position. */
public class Poi {
    private final String name;

    Poi(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
