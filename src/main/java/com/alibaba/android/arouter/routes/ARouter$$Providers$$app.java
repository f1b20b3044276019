/*
 * Maps a service interface name to the app module's provider, so a lookup by that interface type
 * finds its implementation.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.melremex.ai.app.ThirdSdkInitWrapper;

import java.util.Map;

public class ARouter$$Providers$$app implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // The key is the interface's full class name, not the route path.
    providers.put("com.melremex.ai.module.common.service.ThirdSdkService", RouteMeta.build(RouteType.PROVIDER, ThirdSdkInitWrapper.class, "/app/third_sdk", "app", null, -1, Integer.MIN_VALUE));
  }
}
