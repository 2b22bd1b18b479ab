/*
 * Gson data holder for one address. It is Serializable, so it can be put into an Intent or Bundle
 * whole. Every field, numbers included, is kept as text, and the plain getters and setters read
 * and write them with no checks. Keys missing from the JSON leave their fields null.
 */
package com.dw.zhwmuser.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One delivery address of users/address (data.list). province, city and district are region ids,
 * lat and lng decimal text; default is "1" for the default address, "0" otherwise.
 */
public class AddressInfo implements Serializable {
    /**
     * address_id : string
     * consignee : string
     * mobile : string
     * province : string
     * city : string
     * district : string
     * province_name : string
     * city_name : string
     * district_name : string
     * address : string
     * door_number : string
     * lat : string
     * lng : string
     * default : string
     */
    private String address_id;
    private String consignee;
    private String mobile;
    private String province;
    private String city;
    private String district;
    private String province_name;
    private String city_name;
    private String district_name;
    private String address;
    private String door_number;
    /**
     * Coordinates stay text, so code that needs numbers must parse lat and lng itself and deal
     * with null or empty values.
     */
    private String lat;
    private String lng;
    /**
     * default is a Java keyword, so the field is named defaultX and the annotation maps it to and
     * from the JSON key "default".
     */
    @SerializedName("default")
    private String defaultX;

    public String getAddress_id() {
        return address_id;
    }

    public void setAddress_id(String address_id) {
        this.address_id = address_id;
    }

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getProvince_name() {
        return province_name;
    }

    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getDistrict_name() {
        return district_name;
    }

    public void setDistrict_name(String district_name) {
        this.district_name = district_name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDoor_number() {
        return door_number;
    }

    public void setDoor_number(String door_number) {
        this.door_number = door_number;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    /**
     * Compare as text: "1" marks the default address, and null means the key was missing.
     */
    public String getDefaultX() {
        return defaultX;
    }

    public void setDefaultX(String defaultX) {
        this.defaultX = defaultX;
    }
}
