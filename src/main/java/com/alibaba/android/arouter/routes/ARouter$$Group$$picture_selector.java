/*
 * Registers the picture_selector group's two providers, the picker and the cropper.
 * PictureSelectHelper looks up the cropper by the CropService type rather than by its path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.luck.pictureselector.PictureSelectHelper;
import com.luck.pictureselector.UCropHelper;

import java.util.Map;

public class ARouter$$Group$$picture_selector implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Integer.MIN_VALUE here is the same extra value that the other groups write as -2147483648.
    atlas.put("/picture_selector/picture_crop", RouteMeta.build(RouteType.PROVIDER, UCropHelper.class, "/picture_selector/picture_crop", "picture_selector", null, -1, Integer.MIN_VALUE));
    atlas.put("/picture_selector/picture_select", RouteMeta.build(RouteType.PROVIDER, PictureSelectHelper.class, "/picture_selector/picture_select", "picture_selector", null, -1, Integer.MIN_VALUE));
  }
}
