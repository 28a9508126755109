// Stand-in for the Baidu Map SDK's route step (no registry serves it).
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;
import java.util.List;

public class RouteStep {
    protected String instructions;
    protected List<LatLng> wayPoints;
    public String getInstructions() { return instructions; }
    public List<LatLng> getWayPoints() { return wayPoints; }
}
