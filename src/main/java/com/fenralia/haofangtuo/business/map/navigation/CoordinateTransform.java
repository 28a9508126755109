/*
 * Converts coordinates between GCJ-02 and BD-09 by treating longitude and latitude as a point on a
 * plane, nudging its radius and angle by small terms, and shifting it by fixed offsets; both
 * methods return {latitude, longitude}.
 */
package com.fenralia.haofangtuo.business.map.navigation;

/**
 * 国测局GCJ-02坐标与百度BD-09坐标互转
 * <p>
 * 返回 double数组｛纬度，经度｝
 */
public class CoordinateTransform {
    public static double a;               //椭球体的长半径
    public static double pi;
    public static double x_pi;
    public static double ee;              //椭球体的第一偏心率e^2

    static {
        pi = 3.1415926535897932384626;
        x_pi = 52.35987755982988;
        a = 6378245.0;
        ee = 0.006693421622965943;
    }

    public static double[] bd09Encrypt(double gg_lat, double gg_lon) {    //百度坐标加密

        double[] bd_lat_lon = new double[2];
        double x = gg_lon, y = gg_lat;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * x_pi);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * x_pi);
        bd_lat_lon[1] = z * Math.cos(theta) + 0.0065;  //bd_lon
        bd_lat_lon[0] = z * Math.sin(theta) + 0.006;  //bd_lat

        return bd_lat_lon;
    }

    public static double[] bd09Decrypt(double bd_lat, double bd_lon) {
        // Decryption undoes encryption in reverse order: the fixed offsets are removed first, then
        // the small radius and angle terms are subtracted.
        double x = bd_lon - 0.0065, y = bd_lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * x_pi);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * x_pi);
        return new double[]{z * Math.sin(theta), z * Math.cos(theta)};
    }
}
