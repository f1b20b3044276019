/*
 * Registers two account-module providers under their interface names, so other modules can get
 * account and user services by type without importing these implementations.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.melremex.ai.module.account.api.AccountModel;
import com.melremex.ai.module.account.service.UserServiceImpl;

import java.util.Map;

public class ARouter$$Providers$$module_account implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // A lookup by the AccountService interface returns AccountModel, which is routed at
    // /module_account/account_model.
    providers.put("com.melremex.ai.module.common.entity.account.AccountService", RouteMeta.build(RouteType.PROVIDER, AccountModel.class, "/module_account/account_model", "module_account", null, -1, Integer.MIN_VALUE));
    // UserService resolves to UserServiceImpl in the same module_account group.
    providers.put("com.melremex.ai.module.common.service.UserService", RouteMeta.build(RouteType.PROVIDER, UserServiceImpl.class, "/module_account/user_service", "module_account", null, -1, Integer.MIN_VALUE));
  }
}
