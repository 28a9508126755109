/*
 * City categories; SharedPrefsCityStore persists and reports only XF.
 */
package com.fenralia.haofangtuo.common.city;

public enum CityType {
    ALL,
    XF,
    ESF,
    ZY
}
