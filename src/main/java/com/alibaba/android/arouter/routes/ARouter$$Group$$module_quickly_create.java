/*
 * Registers the routes of the module_quickly_create group: two activities and one provider.
 * ARouter reads them into its table when a path starting /module_quickly_create/ is first
 * navigated to. Each key repeats the path passed to RouteMeta.build.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.melremex.ai.module.quicklycreate.service.QuicklyCreateServiceImpl;
import com.melremex.ai.module.quicklycreate.ui.QuicklyCreateActivity;
import com.melremex.ai.module.quicklycreate.ui.photo.RecognizingImageActivity;

import java.util.Map;

public class ARouter$$Group$$module_quickly_create implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Each entry passes -1 as priority and -2147483648 as extra. That is the value the
    // picture_selector group writes as Integer.MIN_VALUE. The null is the map of parameter types.
    atlas.put("/module_quickly_create/recognizing_image_activity", RouteMeta.build(RouteType.ACTIVITY, RecognizingImageActivity.class, "/module_quickly_create/recognizing_image_activity", "module_quickly_create", null, -1, -2147483648));
    atlas.put("/module_quickly_create/quickly_create_activity", RouteMeta.build(RouteType.ACTIVITY, QuicklyCreateActivity.class, "/module_quickly_create/quickly_create_activity", "module_quickly_create", null, -1, -2147483648));
    atlas.put("/module_quickly_create/quickly_create_service", RouteMeta.build(RouteType.PROVIDER, QuicklyCreateServiceImpl.class, "/module_quickly_create/quickly_create_service", "module_quickly_create", null, -1, -2147483648));
  }
}
