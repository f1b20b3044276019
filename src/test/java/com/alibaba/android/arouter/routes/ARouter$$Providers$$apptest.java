/*
 * Registers the navigation recorder as the provider ARouter returns for a PretreatmentService
 * lookup by interface name.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.melremex.ai.testing.NavigationRecorder;

import java.util.Map;

public class ARouter$$Providers$$apptest implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // Keyed by interface name rather than path; the meta repeats the group table's route.
    providers.put("com.alibaba.android.arouter.facade.service.PretreatmentService", RouteMeta.build(RouteType.PROVIDER, NavigationRecorder.class, "/apptest/recorder", "apptest", null, -1, Integer.MIN_VALUE));
  }
}
