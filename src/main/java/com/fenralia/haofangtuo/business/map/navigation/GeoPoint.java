/*
 * Holds a mutable longitude/latitude pair for the navigators; the constructor takes longitude
 * first.
 */
package com.fenralia.haofangtuo.business.map.navigation;

/**
 * 导航用的经纬度点（经度在前）
 */
public class GeoPoint {

    private double longitude;
    private double latitude;

    /**
     * Argument order is (longitude, latitude), the reverse of LatLng, so swapped arguments swap
     * the axes without any error.
     */
    public GeoPoint(double longitude, double latitude) {
        this.longitude = longitude;
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    @Override
    public String toString() {
        return "GeoPoint{lng=" + longitude + ", lat=" + latitude + '}';
    }
}
