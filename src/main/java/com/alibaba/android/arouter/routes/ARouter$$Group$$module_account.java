/*
 * Adds the module_account group's four routes to the atlas: two providers, AccountModel and
 * UserServiceImpl, and two activities, the login screen and LoginTestActivity. Each key is also
 * passed as the path, and every path begins with the group name.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.melremex.ai.module.account.api.AccountModel;
import com.melremex.ai.module.account.service.UserServiceImpl;
import com.melremex.ai.module.account.ui.LoginActivity;
import com.melremex.ai.module.account.ui.LoginTestActivity;

import java.util.Map;

public class ARouter$$Group$$module_account implements IRouteGroup {
  /**
   * loadInto only writes into the map it is given. The four keys are distinct, so no entry here
   * replaces another, but put would overwrite a key that is already in the map.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The parameter map is null, so no parameters are declared for injection on AccountModel.
    atlas.put("/module_account/account_model", RouteMeta.build(RouteType.PROVIDER, AccountModel.class, "/module_account/account_model", "module_account", null, -1, -2147483648));
    atlas.put("/module_account/login_activity", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/module_account/login_activity", "module_account", null, -1, -2147483648));
    atlas.put("/module_account/login_test_activity", RouteMeta.build(RouteType.ACTIVITY, LoginTestActivity.class, "/module_account/login_test_activity", "module_account", null, -1, -2147483648));
    atlas.put("/module_account/user_service", RouteMeta.build(RouteType.PROVIDER, UserServiceImpl.class, "/module_account/user_service", "module_account", null, -1, -2147483648));
  }
}
