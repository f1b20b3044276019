/*
 * Binds the MemberService interface name to the member module's implementation for lookups by
 * type.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.melremex.ai.module.member.service.MemberServiceImpl;

import java.util.Map;

public class ARouter$$Providers$$module_member implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // The key is the interface's full name, so renaming or moving that interface requires updating
    // this string.
    providers.put("com.melremex.ai.module.common.service.MemberService", RouteMeta.build(RouteType.PROVIDER, MemberServiceImpl.class, "/module_member/member_service", "module_member", null, -1, Integer.MIN_VALUE));
  }
}
