/*
 * Holds a location as public lat and lng fields, plus a city id and a total count that sit behind
 * accessors.
 */
package com.fenralia.haofangtuo.business.tab.nearby;

public class NearbyBean {
    public double lat;
    public double lng;
    private int cityId;
    private int total;

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
