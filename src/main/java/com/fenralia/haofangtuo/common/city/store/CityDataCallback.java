package com.fenralia.haofangtuo.common.city.store;

public interface CityDataCallback<T> {
    /**
     * Receives the new value after the store has written it.
     */
    void onValueChanged(T value);
}
