/*
 * Indexes the same two provider classes as Group$$sdk, this time by the full name of the service
 * interface each one implements, so a lookup by type finds them without knowing a path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.fenralia.haofangtuo.common.router.JsonServiceImpl;
import com.fenralia.haofangtuo.common.router.PathReplaceServiceImpl;
import java.util.Map;

/**
 * Provider index of the app module, keyed by the service interface each provider implements.
 */
public class ARouter$$Providers$$app implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // The key must be the interface's exact fully qualified name, because that string is what a
    // lookup by type searches for; the path and group point back to the "sdk" group's entries.
    providers.put("com.alibaba.android.arouter.facade.service.PathReplaceService", RouteMeta.build(RouteType.PROVIDER, PathReplaceServiceImpl.class, "/sdk/service/replace", "sdk", null, -1, Integer.MIN_VALUE));
    providers.put("com.alibaba.android.arouter.facade.service.SerializationService", RouteMeta.build(RouteType.PROVIDER, JsonServiceImpl.class, "/sdk/service/json", "sdk", null, -1, Integer.MIN_VALUE));
  }
}
