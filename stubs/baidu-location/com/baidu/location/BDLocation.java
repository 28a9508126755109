// Stand-in for the Baidu Location SDK's location fix (no registry serves it).
package com.baidu.location;

public class BDLocation {
    public static final int TypeNetWorkLocation = 161;
    private final double latitude, longitude;
    private final String province, city, district, street, streetNumber;

    BDLocation(double latitude, double longitude, String province, String city, String district, String street, String streetNumber) {
        this.latitude = latitude; this.longitude = longitude; this.province = province; this.city = city;
        this.district = district; this.street = street; this.streetNumber = streetNumber;
    }

    public double getLatitude() { return latitude; }
    public double getLongitude() { return longitude; }
    public String getProvince() { return province; }
    public String getCity() { return city; }
    public String getDistrict() { return district; }
    public String getStreet() { return street; }
    public String getStreetNumber() { return streetNumber; }
    /**
     * This stub always returns the network type, while the SDK gives the real fix type, such as
     * GPS or an error.
     */
    public int getLocType() { return TypeNetWorkLocation; }
}
