/*
 * Registers the creative guide screen as an activity and CreativeGuideProvider as a provider under
 * the module_creative_guide group.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.melremex.ai.module.creative.guide.CreativeGuideActivity;
import com.melremex.ai.module.creative.guide.services.CreativeGuideProvider;

import java.util.Map;

public class ARouter$$Group$$module_creative_guide implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/module_creative_guide/creative_guide_activity", RouteMeta.build(RouteType.ACTIVITY, CreativeGuideActivity.class, "/module_creative_guide/creative_guide_activity", "module_creative_guide", null, -1, -2147483648));
    // The key ends in "_service" while the class is a provider. Callers must use this exact
    // string, because lookup goes by key, not by class name.
    atlas.put("/module_creative_guide/creative_guide_service", RouteMeta.build(RouteType.PROVIDER, CreativeGuideProvider.class, "/module_creative_guide/creative_guide_service", "module_creative_guide", null, -1, -2147483648));
  }
}
