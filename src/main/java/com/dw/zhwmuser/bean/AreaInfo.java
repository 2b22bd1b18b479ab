/*
 * Carries one region record as three strings, all null until set, with plain accessors and no
 * checks of its own.
 */
package com.dw.zhwmuser.bean;

/**
 * A region of users/changeCheck. region_type is "1" province, "2" city, "3" district.
 */
public class AreaInfo {
    /**
     * region_id : string
     * region_type : string
     * region_name : string
     */
    private String region_id;
    /**
     * The type is text, not a number, so a level check must compare strings, such as
     * "2".equals(getRegion_type()), which also stays false on null.
     */
    private String region_type;
    private String region_name;

    public String getRegion_id() {
        return region_id;
    }

    public void setRegion_id(String region_id) {
        this.region_id = region_id;
    }

    public String getRegion_type() {
        return region_type;
    }

    public void setRegion_type(String region_type) {
        this.region_type = region_type;
    }

    public String getRegion_name() {
        return region_name;
    }

    public void setRegion_name(String region_name) {
        this.region_name = region_name;
    }
}
