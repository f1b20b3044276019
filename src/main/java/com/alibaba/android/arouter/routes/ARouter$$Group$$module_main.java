/*
 * Registers the main activity under module_main, together with its four typed parameters.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.melremex.ai.module.main.MainActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$module_main implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // pushUrl carries code 8, while secondLevelPosition, action and category carry 3, the int
    // code. Each name is checked against the type declared here.
    atlas.put("/module_main/main_activity", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/module_main/main_activity", "module_main", new HashMap<String, Integer>() {{put("pushUrl", 8); put("secondLevelPosition", 3); put("action", 3); put("category", 3); }}, -1, -2147483648));
  }
}
