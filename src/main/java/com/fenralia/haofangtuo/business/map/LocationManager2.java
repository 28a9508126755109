/*
 * Turns LocationHelper's one-shot callback into an Observable: each subscription starts its own
 * location request and emits at most one BDLocation before completing.
 */
package com.fenralia.haofangtuo.business.map;

import android.content.Context;

import com.baidu.location.BDLocation;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * 定位（Rx 形式）：订阅时定位一次，发出该位置后结束
 */
public class LocationManager2 {

    /**
     * Lazily created once under the class lock; the stored application context is passed on to
     * LocationHelper on every subscription.
     */
    private static LocationManager2 instance;

    private final Context context;

    private LocationManager2(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized LocationManager2 getInstance(Context context) {
        if (instance == null) {
            instance = new LocationManager2(context);
        }
        return instance;
    }

    public Observable<BDLocation> locate() {
        return Observable.create(new ObservableOnSubscribe<BDLocation>() {
            @Override
            public void subscribe(final ObservableEmitter<BDLocation> emitter) {
                LocationHelper.getInstance(context).requestLocation(context, new LocationHelper.LocationListener() {
                    @Override
                    public void onReceiveLocation(BDLocation location) {
                        // A null location emits nothing and only completes, so subscribers see an
                        // empty stream rather than an error.
                        if (location != null) emitter.onNext(location);
                        emitter.onComplete();
                    }
                });
            }
        });
    }
}
