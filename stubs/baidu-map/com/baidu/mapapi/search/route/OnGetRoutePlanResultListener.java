// Stand-in for the Baidu Map SDK's route planning listener (no registry serves it).
package com.baidu.mapapi.search.route;

public interface OnGetRoutePlanResultListener {
    void onGetWalkingRouteResult(WalkingRouteResult result);
    void onGetTransitRouteResult(TransitRouteResult result);
    void onGetDrivingRouteResult(DrivingRouteResult result);
}
