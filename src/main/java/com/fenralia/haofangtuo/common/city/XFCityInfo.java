/*
 * City info whose type is set to XF after the CityInfo constructor runs.
 */
package com.fenralia.haofangtuo.common.city;

public class XFCityInfo extends CityInfo {

    public XFCityInfo() {
        super();
        cityType = CityType.XF;
    }
}
