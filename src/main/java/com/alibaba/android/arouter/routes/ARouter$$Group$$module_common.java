/*
 * Registers the module_common group's one route, the first questionnaire activity.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.melremex.ai.module.common.ui.questionnaire.QuestionnaireFirstActivity;

import java.util.Map;

public class ARouter$$Group$$module_common implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // This route is opened as an ACTIVITY with no parameter map, -1 as its priority and
    // -2147483648 (Integer.MIN_VALUE) as its extra value.
    atlas.put("/module_common/questionnaire_first_activity", RouteMeta.build(RouteType.ACTIVITY, QuestionnaireFirstActivity.class, "/module_common/questionnaire_first_activity", "module_common", null, -1, -2147483648));
  }
}
