/*
 * Empty marker type with no members; MapElementCallback only accepts types that implement it, and
 * MapPresenter implements it.
 */
package com.fenralia.haofangtuo.business.map;

public interface MapElement {

}
