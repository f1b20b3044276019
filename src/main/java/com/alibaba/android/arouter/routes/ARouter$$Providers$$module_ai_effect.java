/*
 * Lets a lookup by interface name find its implementation: a lookup by AiEffectService's class
 * reaches AiEffectServiceImpl. The path and group repeat the module_ai_effect group's entry for
 * the same provider.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.melremex.ai.module.effect.service.AiEffectServiceImpl;

import java.util.Map;

public class ARouter$$Providers$$module_ai_effect implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.melremex.ai.module.common.service.AiEffectService", RouteMeta.build(RouteType.PROVIDER, AiEffectServiceImpl.class, "/module_ai_effect/ai_effect_service", "module_ai_effect", null, -1, Integer.MIN_VALUE));
  }
}
