/*
 * Gives the router the app module's interceptor classes keyed by priority, so RouterInterceptor at
 * 1 runs before BrowserInterceptor at 2 on each navigation.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.facade.template.IInterceptorGroup;
import com.fenralia.haofangtuo.business.RouterInterceptor;
import com.fenralia.haofangtuo.hybrid.BrowserInterceptor;
import java.util.Map;

/**
 * Interceptor index of the app module, keyed by priority.
 */
public class ARouter$$Interceptors$$app implements IInterceptorGroup {
  @Override
  public void loadInto(Map<Integer, Class<? extends IInterceptor>> interceptors) {
    interceptors.put(1, RouterInterceptor.class);
    interceptors.put(2, BrowserInterceptor.class);
  }
}
