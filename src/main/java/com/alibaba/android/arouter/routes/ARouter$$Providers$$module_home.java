package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
//PENDING import com.melremex.ai.module.intangible.service.IntangibleProviderService;
import com.melremex.ai.module.home.service.HomeTabServiceImpl;

import java.util.Map;

public class ARouter$$Providers$$module_home implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // The implementation sits in an intangible package, yet the group stays module_home so it
    // matches the name this module's root table registers.
//PENDING     providers.put("com.melremex.ai.module.common.service.IntangibleService", RouteMeta.build(RouteType.PROVIDER, IntangibleProviderService.class, "/module_home/intangible_model", "module_home", null, -1, Integer.MIN_VALUE));
    providers.put("com.melremex.ai.module.common.service.HomeTabProvider", RouteMeta.build(RouteType.PROVIDER, HomeTabServiceImpl.class, "/module_home/home_tab_service", "module_home", null, -1, Integer.MIN_VALUE));
  }
}
