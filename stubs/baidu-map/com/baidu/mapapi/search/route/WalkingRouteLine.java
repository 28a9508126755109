// Stand-in for the Baidu Map SDK's walking route (no registry serves it).
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteStep;

public class WalkingRouteLine extends RouteLine<RouteStep> { }
