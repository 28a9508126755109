/*
 * Maps each route group name to the class that fills it, and the router reads this map when it
 * registers the module.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;
import java.util.Map;

/**
 * Root index of the app module: the route groups its @Route annotations name.
 */
public class ARouter$$Root$$app implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    // Each key must equal the group argument of the RouteMeta entries inside the class it maps to:
    // "sdk" here.
    routes.put("sdk", ARouter$$Group$$sdk.class);
    routes.put("view", ARouter$$Group$$view.class);
  }
}
