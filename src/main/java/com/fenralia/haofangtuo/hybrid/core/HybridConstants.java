/*
 * Holds the custom URI scheme and hosts that mark native requests from pages, and combines them
 * into serviceUrl and viewUrl.
 */
package com.fenralia.haofangtuo.hybrid.core;

public class HybridConstants {

    /**
     * URI SCHEME
     */
    public static String scheme = "haofangtuo";

    /**
     * URI HOST
     */
    public static String serviceHost = "service";
    public static String viewHost = "view";

    /**
     * Built once during class initialisation; assigning scheme or a host later does not change
     * these two values.
     */
    public static String serviceUrl = scheme + "://" + serviceHost;
    public static String viewUrl = scheme + "://" + viewHost;


}
