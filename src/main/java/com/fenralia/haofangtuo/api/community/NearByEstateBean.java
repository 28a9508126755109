/*
 * Plain holder for an address, a name, an int id and a GeoBean. Each value sits in a private field
 * behind a matching getter and setter, with no checks.
 */
package com.fenralia.haofangtuo.api.community;

import com.fenralia.haofangtuo.api.GeoBean;

public class NearByEstateBean {
    private String address;
    /**
     * Held by reference: setGeo keeps the given object itself, so later changes to that object
     * show here.
     */
    private GeoBean geo;
    /**
     * Stays 0 until setId is called.
     */
    private int id;
    private String name;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public GeoBean getGeo() {
        return geo;
    }

    public void setGeo(GeoBean geo) {
        this.geo = geo;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
