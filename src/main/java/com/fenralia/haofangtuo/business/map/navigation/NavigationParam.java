/*
 * Holds a navigation request made of an optional start name and point and a destination name and
 * point. The points are fixed at construction, since only the names have setters, and the
 * no-argument constructor leaves both null, which GoogleMapNavigator rejects.
 */
package com.fenralia.haofangtuo.business.map.navigation;

/**
 * 导航参数实体类
 */

public class NavigationParam {

    private String fromName;
    private GeoPoint fromLocation;

    private String toName;
    private GeoPoint toLocation;

    public NavigationParam() {
    }

    public NavigationParam(GeoPoint fromLocation, GeoPoint toLocation) {
        this.fromLocation = fromLocation;
        this.toLocation = toLocation;
    }

    public String getFromName() {
        return fromName;
    }

    public void setFromName(String fromName) {
        this.fromName = fromName;
    }

    public GeoPoint getFromLocation() {
        return fromLocation;
    }

    public String getToName() {
        return toName;
    }

    public void setToName(String toName) {
        this.toName = toName;
    }

    public GeoPoint getToLocation() {
        return toLocation;
    }

    @Override
    public String toString() {
        // Debug text only: it prints null fields as null and labels the destination as to.
        return "NavParamEntity{" +
                "fromName='" + fromName + '\'' +
                ", fromLocation=" + fromLocation +
                ", toName='" + toName + '\'' +
                ", to=" + toLocation +
                '}';
    }
}
