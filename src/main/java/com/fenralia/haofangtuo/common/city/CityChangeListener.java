/*
 * Callback given the city type and the new city when the stored city changes.
 */
package com.fenralia.haofangtuo.common.city;

public interface CityChangeListener {
    void onCityChanged(CityType cityType, CityInfo cityInfo);
}
