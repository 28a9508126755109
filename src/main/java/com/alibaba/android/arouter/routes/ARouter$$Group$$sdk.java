/*
 * Adds the two provider routes of the "sdk" group to the router's map; Root$$app maps the name
 * "sdk" to this class, so the router calls loadInto when it needs a path of that group.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.fenralia.haofangtuo.common.router.JsonServiceImpl;
import com.fenralia.haofangtuo.common.router.PathReplaceServiceImpl;
import java.util.Map;

/**
 * Route table for the "sdk" group.
 */
public class ARouter$$Group$$sdk implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The path and the "sdk" group must match the key and the group name used in Root$$app, and
    // the other arguments are the same as in Providers$$app's entries for these two classes.
    atlas.put("/sdk/service/replace", RouteMeta.build(RouteType.PROVIDER, PathReplaceServiceImpl.class, "/sdk/service/replace", "sdk", null, -1, Integer.MIN_VALUE));
    atlas.put("/sdk/service/json", RouteMeta.build(RouteType.PROVIDER, JsonServiceImpl.class, "/sdk/service/json", "sdk", null, -1, Integer.MIN_VALUE));
  }
}
