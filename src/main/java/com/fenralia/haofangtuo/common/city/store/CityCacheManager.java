/*
 * Process-wide holder of the selected city that delegates persistence to a SharedPrefsCityStore
 * and fans changes out to registered listeners. setCurrentCity hands the value to the store. When
 * the store saves a changed XF city, it calls back onValueChanged, which passes each listener the
 * city together with that city's own cityType field. getCurrentCity reads back from the store, not
 * from memory.
 */
package com.fenralia.haofangtuo.common.city.store;

import android.content.Context;

import com.fenralia.haofangtuo.common.city.CityChangeListener;
import com.fenralia.haofangtuo.common.city.CityInfo;
import com.fenralia.haofangtuo.common.city.CityType;

import java.util.ArrayList;
import java.util.List;

public class CityCacheManager implements CityDataCallback<CityInfo> {
    private List<CityChangeListener> observers = new ArrayList();
    private static CityCacheManager instance;
    private CityStore store;
    private CityInfo currentCity;

    private CityCacheManager(Context context) {
        // Passing this as the store's callback is what lets store writes reach the listeners.
        this.store = new SharedPrefsCityStore(context, this);
    }

    /**
     * The context is used only by the call that creates the instance; later calls return the
     * existing instance whatever context they pass.
     */
    public static CityCacheManager getInstance(Context context) {
        if(instance == null) {
            synchronized(CityCacheManager.class) {
                if(instance == null) {
                    instance = new CityCacheManager(context);
                }
            }
        }

        return instance;
    }

    private CityStore getStore() {
        return this.store;
    }

    public CityInfo getCurrentCity() {
        return this.getStore().getCity();
    }

    public CityInfo setCurrentCity(CityType cityType, CityInfo info) {
        this.currentCity = info;
        return this.getStore().saveCity(cityType, info);
    }

    /**
     * Null and duplicate listeners throw instead of being ignored, so each listener is registered
     * at most once.
     */
    public void addListener(CityChangeListener listener) {
        if(listener == null) {
            throw new IllegalArgumentException("The observer is null.");
        } else {
            synchronized(this.observers) {
                if(this.observers.contains(listener)) {
                    throw new IllegalStateException("Observer " + listener + " is already registered.");
                } else {
                    this.observers.add(listener);
                }
            }
        }
    }

    /**
     * Throws if the listener was never added, so add and remove calls must be paired.
     */
    public void removeListener(CityChangeListener listener) {
        if(listener == null) {
            throw new IllegalArgumentException("The observer is null.");
        } else {
            synchronized(this.observers) {
                int index = this.observers.indexOf(listener);
                if(index == -1) {
                    throw new IllegalStateException("Observer " + listener + " was not registered.");
                } else {
                    this.observers.remove(index);
                }
            }
        }
    }

    @Override
    public void onValueChanged(CityInfo value) {
        for (CityChangeListener listener : this.observers) {
            // Listeners receive value.cityType, not the type that was passed to setCurrentCity.
            listener.onCityChanged(value.cityType, value);
        }

    }

    public interface CityStore {
        CityInfo saveCity(CityType cityType, CityInfo cityInfo);

        CityInfo getCity();
    }
}
