/*
 * Registers the twelve module_mine routes: eleven activities for avatar, profile, community,
 * language and settings screens, and MainMineFragment as the one fragment. Only the avatar crop
 * and nickname editing screens declare parameters, and each declares a single value with code 8.
 * Every entry is a separate put with a distinct key, so their order has no effect on the result.
 * All entries share the group string "module_mine", priority -1 and extra -2147483648.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.melremex.ai.module.mine.community.CommunityActivity;
import com.melremex.ai.module.mine.ui.AvatarCropActivity;
import com.melremex.ai.module.mine.ui.AvatarPreviewActivity;
import com.melremex.ai.module.mine.ui.EditNickNameActivity;
import com.melremex.ai.module.mine.ui.EditPersonIntroductionActivity;
import com.melremex.ai.module.mine.ui.GeneralSettingActivity;
import com.melremex.ai.module.mine.ui.MainMineFragment;
import com.melremex.ai.module.mine.ui.LanguageActivity;
import com.melremex.ai.module.mine.ui.PersonalInfoActivity;
import com.melremex.ai.module.mine.ui.RecommendedSettingsActivity;
import com.melremex.ai.module.mine.ui.RedemptionCodeActivity;
import com.melremex.ai.module.mine.ui.SettingActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$module_mine implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // picPath, with code 8, is the crop screen's only declared parameter. The key must match the
    // name the screen expects, exactly as written.
    atlas.put("/module_mine/avatar_crop_activity", RouteMeta.build(RouteType.ACTIVITY, AvatarCropActivity.class, "/module_mine/avatar_crop_activity", "module_mine", new HashMap<String, Integer>() {{put("picPath", 8); }}, -1, -2147483648));
    atlas.put("/module_mine/avatar_preview_activity", RouteMeta.build(RouteType.ACTIVITY, AvatarPreviewActivity.class, "/module_mine/avatar_preview_activity", "module_mine", null, -1, -2147483648));
    atlas.put("/module_mine/community_activity", RouteMeta.build(RouteType.ACTIVITY, CommunityActivity.class, "/module_mine/community_activity", "module_mine", null, -1, -2147483648));
    // nickName, with code 8, is the only declared parameter of the nickname editor. The key is
    // case-sensitive, so "nickname" would not match it.
    atlas.put("/module_mine/edit_nick_name_activity", RouteMeta.build(RouteType.ACTIVITY, EditNickNameActivity.class, "/module_mine/edit_nick_name_activity", "module_mine", new HashMap<String, Integer>() {{put("nickName", 8); }}, -1, -2147483648));
    atlas.put("/module_mine/edit_person_introduction_activity", RouteMeta.build(RouteType.ACTIVITY, EditPersonIntroductionActivity.class, "/module_mine/edit_person_introduction_activity", "module_mine", null, -1, -2147483648));
    atlas.put("/module_mine/general_setting_activity", RouteMeta.build(RouteType.ACTIVITY, GeneralSettingActivity.class, "/module_mine/general_setting_activity", "module_mine", null, -1, -2147483648));
    // MainMineFragment is created as a FRAGMENT for the caller to host. The module_home group
    // separately routes a different class, MineFragment, under its own path.
    atlas.put("/module_mine/main_mine_fragment", RouteMeta.build(RouteType.FRAGMENT, MainMineFragment.class, "/module_mine/main_mine_fragment", "module_mine", null, -1, -2147483648));
    atlas.put("/module_mine/personal_info_activity", RouteMeta.build(RouteType.ACTIVITY, PersonalInfoActivity.class, "/module_mine/personal_info_activity", "module_mine", null, -1, -2147483648));
    atlas.put("/module_mine/recommended_settings_activity", RouteMeta.build(RouteType.ACTIVITY, RecommendedSettingsActivity.class, "/module_mine/recommended_settings_activity", "module_mine", null, -1, -2147483648));
    atlas.put("/module_mine/redemption_code_activity", RouteMeta.build(RouteType.ACTIVITY, RedemptionCodeActivity.class, "/module_mine/redemption_code_activity", "module_mine", null, -1, -2147483648));
    // setting_activity and general_setting_activity are separate routes to two different classes,
    // so a caller must use the exact key for the screen it wants.
    atlas.put("/module_mine/setting_activity", RouteMeta.build(RouteType.ACTIVITY, SettingActivity.class, "/module_mine/setting_activity", "module_mine", null, -1, -2147483648));
    // This entry sits after the alphabetical run of the other keys. Because each entry is its own
    // put into the map, its position has no effect.
    atlas.put("/module_mine/language_activity", RouteMeta.build(RouteType.ACTIVITY, LanguageActivity.class, "/module_mine/language_activity", "module_mine", null, -1, -2147483648));
  }
}
