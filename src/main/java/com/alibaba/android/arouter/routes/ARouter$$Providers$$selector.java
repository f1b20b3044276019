/*
 * Registers the picture asset provider, so a lookup by the PictureAssetService interface resolves
 * to PictureAssetProvider.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.luck.picture.lib.service.PictureAssetProvider;

import java.util.Map;

public class ARouter$$Providers$$selector implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // The selector group table lists the same class; this entry serves lookups by interface type
    // instead of by path.
    providers.put("com.luck.picture.lib.service.PictureAssetService", RouteMeta.build(RouteType.PROVIDER, PictureAssetProvider.class, "/selector/pictureAsset", "selector", null, -1, Integer.MIN_VALUE));
  }
}
