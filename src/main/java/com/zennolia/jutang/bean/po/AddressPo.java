/*
 * Holds one address with read-only getters and no setters. The fields carry the server's JSON key
 * names, so the Gson converter fills them by name with no annotations.
 */
package com.zennolia.jutang.bean.po;

/**
 * One delivery address as /api/mytitylist and /api/mytityxq answer it. mytity_default is 1 for
 * the default address, otherwise 0.
 */
public class AddressPo {
    private int mytity_id;
    private String takename;
    private String phone;
    private String postalcode;
    private String province;
    private String city;
    private String district;
    /**
     * Only the street part. AddressAdapter joins province, city, district and this field for
     * display.
     */
    private String address;
    /**
     * AddressAdapter compares this with 1 to add the default prefix.
     */
    private int mytity_default;

    public int getMytity_id() {
        return mytity_id;
    }

    public String getTakename() {
        return takename;
    }

    public String getPhone() {
        return phone;
    }

    public String getPostalcode() {
        return postalcode;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getAddress() {
        return address;
    }

    public int getMytity_default() {
        return mytity_default;
    }
}
