/*
 * Registers the module_member group's four routes: the member, points and pay-method selection
 * activities, plus MemberServiceImpl as a provider. None of them declares parameters, so every
 * entry passes null for the parameter map, with the same -1 priority and -2147483648 extra.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.melremex.ai.module.member.MemberActivity;
import com.melremex.ai.module.member.PointsActivity;
import com.melremex.ai.module.member.SelectPayMethodActivity;
import com.melremex.ai.module.member.service.MemberServiceImpl;

import java.util.Map;

public class ARouter$$Group$$module_member implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/module_member/member_activity", RouteMeta.build(RouteType.ACTIVITY, MemberActivity.class, "/module_member/member_activity", "module_member", null, -1, -2147483648));
    // Unlike the other three entries, this target is a PROVIDER. Navigating to it returns the
    // service object, which is created once and then reused rather than opened as a screen.
    atlas.put("/module_member/member_service", RouteMeta.build(RouteType.PROVIDER, MemberServiceImpl.class, "/module_member/member_service", "module_member", null, -1, -2147483648));
    atlas.put("/module_member/points_activity", RouteMeta.build(RouteType.ACTIVITY, PointsActivity.class, "/module_member/points_activity", "module_member", null, -1, -2147483648));
    atlas.put("/module_member/select_pay_method_activity", RouteMeta.build(RouteType.ACTIVITY, SelectPayMethodActivity.class, "/module_member/select_pay_method_activity", "module_member", null, -1, -2147483648));
  }
}
