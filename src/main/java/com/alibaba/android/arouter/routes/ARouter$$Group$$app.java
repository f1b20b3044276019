/*
 * Fills the router's atlas with the app group's one route, keyed by its path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.melremex.ai.app.ThirdSdkInitWrapper;

import java.util.Map;

public class ARouter$$Group$$app implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // This is a PROVIDER route, so its target is returned as a service object rather than started
    // as a screen. Here -1 is the priority and -2147483648 (Integer.MIN_VALUE) the extra value.
    atlas.put("/app/third_sdk", RouteMeta.build(RouteType.PROVIDER, ThirdSdkInitWrapper.class, "/app/third_sdk", "app", null, -1, -2147483648));
  }
}
