/*
 * Registers the routes of the module_ai_effect group. ARouter fills this map when a path of the
 * group is first navigated to, then looks the path up in it. The group holds two activities and
 * one provider, and the group name is the first segment of each path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.melremex.ai.module.effect.AIEffectActivity;
import com.melremex.ai.module.effect.AIEffectPreviewActivity;
import com.melremex.ai.module.effect.service.AiEffectServiceImpl;

import java.util.Map;

public class ARouter$$Group$$module_ai_effect implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/module_ai_effect/ai_effect_preview_activity", RouteMeta.build(RouteType.ACTIVITY, AIEffectPreviewActivity.class, "/module_ai_effect/ai_effect_preview_activity", "module_ai_effect", null, -1, -2147483648));
    atlas.put("/module_ai_effect/creative_effect_activity", RouteMeta.build(RouteType.ACTIVITY, AIEffectActivity.class, "/module_ai_effect/creative_effect_activity", "module_ai_effect", null, -1, -2147483648));
    // The same path is registered by type in the module_ai_effect providers file, so lookup by
    // path and lookup by the AiEffectService type both find this class.
    atlas.put("/module_ai_effect/ai_effect_service", RouteMeta.build(RouteType.PROVIDER, AiEffectServiceImpl.class, "/module_ai_effect/ai_effect_service", "module_ai_effect", null, -1, -2147483648));
  }
}
