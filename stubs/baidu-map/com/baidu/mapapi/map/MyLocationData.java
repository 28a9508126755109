// Stand-in for the Baidu Map SDK's "my location" marker data (no registry serves it).
package com.baidu.mapapi.map;

public final class MyLocationData {
    public final double latitude, longitude;
    MyLocationData(double latitude, double longitude) { this.latitude = latitude; this.longitude = longitude; }

    public static final class Builder {
        private double latitude, longitude;
        public Builder latitude(double v) { latitude = v; return this; }
        public Builder longitude(double v) { longitude = v; return this; }
        public MyLocationData build() { return new MyLocationData(latitude, longitude); }
    }
}
