/*
 * Fills the module_home atlas with nine routes of three kinds: five activities to start, three
 * fragments to create, and one provider, HomeTabServiceImpl. Several targets come from other
 * packages (creative.effect, invite, mine), yet they are reached through this group because their
 * paths start with "/module_home". Only two routes declare a parameter, both named "wsid". Each
 * entry is an independent put with a distinct key, so reordering the puts changes nothing.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.melremex.ai.module.creative.effect.CreativeEffectActivity;
import com.melremex.ai.module.home.service.HomeTabServiceImpl;
import com.melremex.ai.module.home.ui.HomeNewFragment;
import com.melremex.ai.module.home.ui.InviteShareActivity;
import com.melremex.ai.module.home.ui.MainHomeFragment;
import com.melremex.ai.module.invite.InviteMainActivity;
import com.melremex.ai.module.mine.ui.IncentiveActivity;
//PENDING import com.melremex.ai.module.intangible.service.IntangibleProviderService;
import com.melremex.ai.module.mine.ui.MineFragment;
import com.melremex.ai.module.mine.ui.OtherUserInfoActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$module_home implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/module_home/creative_effect_activity", RouteMeta.build(RouteType.ACTIVITY, CreativeEffectActivity.class, "/module_home/creative_effect_activity", "module_home", null, -1, -2147483648));
//PENDING     atlas.put("/module_home/intangible_model", RouteMeta.build(RouteType.PROVIDER, IntangibleProviderService.class, "/module_home/intangible_model", "module_home", null, -1, -2147483648));
    atlas.put("/module_home/invite_to_share_activity", RouteMeta.build(RouteType.ACTIVITY, InviteShareActivity.class, "/module_home/invite_to_share_activity", "module_home", null, -1, -2147483648));
    // OtherUserInfoActivity declares one parameter, wsid, with type code 4. The new_mine_fragment
    // route declares the same name and code, so both targets expect the same type for it.
    atlas.put("/module_home/main_other_mine_activity", RouteMeta.build(RouteType.ACTIVITY, OtherUserInfoActivity.class, "/module_home/main_other_mine_activity", "module_home", new HashMap<String, Integer>() {{put("wsid", 4); }}, -1, -2147483648));
    // A FRAGMENT route gives the caller a new fragment instance to attach. The router does not
    // show the fragment itself.
    atlas.put("/module_home/new_home_fragment", RouteMeta.build(RouteType.FRAGMENT, HomeNewFragment.class, "/module_home/new_home_fragment", "module_home", null, -1, -2147483648));
    // MineFragment, from the mine package, is reached here at "/module_home/new_mine_fragment" and
    // not under the module_mine group. Its wsid carries the same code 4 as on the other-user
    // activity.
    atlas.put("/module_home/new_mine_fragment", RouteMeta.build(RouteType.FRAGMENT, MineFragment.class, "/module_home/new_mine_fragment", "module_home", new HashMap<String, Integer>() {{put("wsid", 4); }}, -1, -2147483648));
    atlas.put("/module_home/main_home_fragment", RouteMeta.build(RouteType.FRAGMENT, MainHomeFragment.class, "/module_home/main_home_fragment", "module_home", null, -1, -2147483648));
    atlas.put("/module_home/invite_activity", RouteMeta.build(RouteType.ACTIVITY, InviteMainActivity.class, "/module_home/invite_activity", "module_home", null, -1, -2147483648));
    // This is the only provider in the group, so navigating to it yields an object, not a screen.
    atlas.put("/module_home/home_tab_service", RouteMeta.build(RouteType.PROVIDER, HomeTabServiceImpl.class, "/module_home/home_tab_service", "module_home", null, -1, -2147483648));
    atlas.put("/module_home/main_incentive_activity", RouteMeta.build(RouteType.ACTIVITY, IncentiveActivity.class, "/module_home/main_incentive_activity", "module_home", null, -1, -2147483648));
  }
}
