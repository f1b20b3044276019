/*
 * Registers the creative guide provider under its service interface name, so callers can resolve
 * it by type.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.melremex.ai.module.creative.guide.services.CreativeGuideProvider;

import java.util.Map;

public class ARouter$$Providers$$module_creative_guide implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // The interface lives in the common service package, while the implementation stays in the
    // creative guide module.
    providers.put("com.melremex.ai.module.common.service.CreativeGuideService", RouteMeta.build(RouteType.PROVIDER, CreativeGuideProvider.class, "/module_creative_guide/creative_guide_service", "module_creative_guide", null, -1, Integer.MIN_VALUE));
  }
}
