/*
 * Fills the apptest route group with one provider route, /apptest/recorder, to the navigation
 * recorder.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.melremex.ai.testing.NavigationRecorder;

import java.util.Map;

public class ARouter$$Group$$apptest implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The group name apptest matches the key the root table maps to this class.
    atlas.put("/apptest/recorder", RouteMeta.build(RouteType.PROVIDER, NavigationRecorder.class, "/apptest/recorder", "apptest", null, -1, Integer.MIN_VALUE));
  }
}
