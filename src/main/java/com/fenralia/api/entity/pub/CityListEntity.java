/*
 * Declares an empty outer type with one nested static type, CityBean, which is empty as well.
 */
package com.fenralia.api.entity.pub;

public class CityListEntity {

    public static class CityBean {
    }
}
