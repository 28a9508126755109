// Stand-in for the Baidu Map SDK's public transport route (no registry serves it).
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteStep;

public class TransitRouteLine extends RouteLine<TransitRouteLine.TransitStep> {
    public static class TransitStep extends RouteStep {
        public enum TransitRouteStepType { BUSLINE, SUBWAY, WAKLING }

        public static class VehicleInfo {
            private final String title;
            public VehicleInfo(String title) { this.title = title; }
            public String getTitle() { return title; }
        }

        protected TransitRouteStepType stepType;
        protected VehicleInfo vehicleInfo;
        public TransitRouteStepType getStepType() { return stepType; }
        public VehicleInfo getVehicleInfo() { return vehicleInfo; }
    }
}
