/*
 * Abstract callback with a single method that receives a city id string.
 */
package com.fenralia.haofangtuo.business.pub.util;

public abstract class ResultCallback {
    public abstract void onResult(String cityId);
}
