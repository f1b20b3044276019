/*
 * Registers the module_inspiration routes: the inspiration flow activity, the fan and follow list
 * activity, and the new inspiration fragment. Both activities declare parameters, so their extras
 * are typed by name before injection. The fragment passes null and declares none.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.melremex.ai.module.inspiration.ui.FansFollowListActivity;
import com.melremex.ai.module.inspiration.ui.InspirationFlowActivity;
import com.melremex.ai.module.inspiration.ui.NewInspirationFragment;
//PENDING import com.melremex.ai.module.inspiration.ui.MainInspirationFragment;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$module_inspiration implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Declares two parameters: "model" with code 3 (an int) and "sid" with code 8. These keys are
    // matched exactly as spelled, so renaming either one here or on the screen breaks the pairing.
    atlas.put("/module_inspiration/inspiration_flow_activity", RouteMeta.build(RouteType.ACTIVITY, InspirationFlowActivity.class, "/module_inspiration/inspiration_flow_activity", "module_inspiration", new HashMap<String, Integer>() {{put("model", 3); put("sid", 8); }}, -1, -2147483648));
    // Declares one parameter, "mode", with code 3. Its spelling differs from the flow activity's
    // "model", and each route uses its own string as written.
    atlas.put("/module_inspiration/inspiration_userlist_activity", RouteMeta.build(RouteType.ACTIVITY, FansFollowListActivity.class, "/module_inspiration/inspiration_userlist_activity", "module_inspiration", new HashMap<String, Integer>() {{put("mode", 3); }}, -1, -2147483648));
//PENDING     atlas.put("/module_inspiration/main_inspiration_fragment", RouteMeta.build(RouteType.FRAGMENT, MainInspirationFragment.class, "/module_inspiration/main_inspiration_fragment", "module_inspiration", null, -1, -2147483648));
    atlas.put("/module_inspiration/new_main_inspiration_fragment", RouteMeta.build(RouteType.FRAGMENT, NewInspirationFragment.class, "/module_inspiration/new_main_inspiration_fragment", "module_inspiration", null, -1, -2147483648));
  }
}
