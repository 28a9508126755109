/*
 * A listener that is handed one element of a chosen MapElement subtype per call.
 */
package com.fenralia.haofangtuo.business.map;

public interface MapElementCallback<T extends MapElement> {
    void onMapElement(T element);
}
