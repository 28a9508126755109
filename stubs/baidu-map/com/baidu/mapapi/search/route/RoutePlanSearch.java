// Stand-in for the Baidu Map SDK's route planning search (no registry serves it): there is no route server here, so every search reports no result found.
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;
import com.baidu.mapapi.search.core.SearchResult;

public class RoutePlanSearch {
    private OnGetRoutePlanResultListener listener;

    public static RoutePlanSearch newInstance() { return new RoutePlanSearch(); }
    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener l) { listener = l; }

    /**
     * The option is ignored here and true is always returned, while the Baidu SDK sends the
     * option's start and end to its route service.
     */
    public boolean drivingSearch(DrivingRoutePlanOption option) { return post(new DrivingRouteResult()); }
    public boolean walkingSearch(WalkingRoutePlanOption option) { return post(new WalkingRouteResult()); }
    public boolean transitSearch(TransitRoutePlanOption option) { return post(new TransitRouteResult()); }

    private boolean post(final SearchResult result) {
        result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override public void run() {
                if (listener == null) return;
                if (result instanceof DrivingRouteResult) listener.onGetDrivingRouteResult((DrivingRouteResult) result);
                else if (result instanceof WalkingRouteResult) listener.onGetWalkingRouteResult((WalkingRouteResult) result);
                else listener.onGetTransitRouteResult((TransitRouteResult) result);
            }
        });
        return true;
    }

    public void destroy() { listener = null; }
}
