/*
 * Registers the two module_ai_photo activities, photo creation and partial redraw, and declares no
 * parameters for either.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.melremex.ai.module.photo.ui.CreatePhotoActivity;
import com.melremex.ai.module.photo.ui.PartialRedrawActivity;

import java.util.Map;

public class ARouter$$Group$$module_ai_photo implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Each put uses its path both as the map key and as the path argument, and the two must stay
    // identical. The first path segment must equal "module_ai_photo" for lookups to reach this
    // group.
    atlas.put("/module_ai_photo/create_photo_activity", RouteMeta.build(RouteType.ACTIVITY, CreatePhotoActivity.class, "/module_ai_photo/create_photo_activity", "module_ai_photo", null, -1, -2147483648));
    atlas.put("/module_ai_photo/partial_redraw_activity", RouteMeta.build(RouteType.ACTIVITY, PartialRedrawActivity.class, "/module_ai_photo/partial_redraw_activity", "module_ai_photo", null, -1, -2147483648));
  }
}
