/*
 * Adds the selector group's one provider route to the path map that ARouter fills when this group
 * is first used.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.luck.picture.lib.service.PictureAssetProvider;

import java.util.Map;

public class ARouter$$Group$$selector implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The map is keyed by the path string, and the null parameter map means the route takes no
    // typed extras.
    atlas.put("/selector/pictureAsset", RouteMeta.build(RouteType.PROVIDER, PictureAssetProvider.class, "/selector/pictureasset", "selector", null, -1, Integer.MIN_VALUE));
  }
}
