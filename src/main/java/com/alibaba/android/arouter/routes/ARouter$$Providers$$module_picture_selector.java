/*
 * Registers the picture selector's two providers, crop and select, by interface name; both carry
 * the picture_selector group rather than this file's module name.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.luck.pictureselector.PictureSelectHelper;
import com.luck.pictureselector.UCropHelper;

import java.util.Map;

public class ARouter$$Providers$$module_picture_selector implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // CropService is declared in the common module, so common code can request cropping without
    // depending on the UCrop helper.
    providers.put("com.melremex.ai.module.common.service.CropService", RouteMeta.build(RouteType.PROVIDER, UCropHelper.class, "/picture_selector/picture_crop", "picture_selector", null, -1, Integer.MIN_VALUE));
    providers.put("com.luck.picture.lib.service.PictureSelectService", RouteMeta.build(RouteType.PROVIDER, PictureSelectHelper.class, "/picture_selector/picture_select", "picture_selector", null, -1, Integer.MIN_VALUE));
  }
}
