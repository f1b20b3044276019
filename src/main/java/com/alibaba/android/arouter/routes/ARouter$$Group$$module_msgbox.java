package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
//PENDING import com.melremex.ai.module.msgbox.LabelDetailActivity;
//PENDING import com.melremex.ai.module.msgbox.MsgboxActivity;
import com.melremex.ai.module.msgbox.service.MsgboxModel;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$module_msgbox implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
//PENDING     atlas.put("/module_msgbox/msgbox_activity", RouteMeta.build(RouteType.ACTIVITY, MsgboxActivity.class, "/module_msgbox/msgbox_activity", "module_msgbox", null, -1, -2147483648));
    // mode is typed 3, an int, so it reaches LabelDetailActivity as an integer extra.
//PENDING     atlas.put("/module_msgbox/msgbox_labeldetail_activity", RouteMeta.build(RouteType.ACTIVITY, LabelDetailActivity.class, "/module_msgbox/msgbox_labeldetail_activity", "module_msgbox", new HashMap<String, Integer>() {{put("mode", 3); }}, -1, -2147483648));
    // MsgboxModel is registered as a provider. It is created once and cached, and lookups bypass
    // interceptors.
    atlas.put("/module_msgbox/msgbox_model", RouteMeta.build(RouteType.PROVIDER, MsgboxModel.class, "/module_msgbox/msgbox_model", "module_msgbox", null, -1, -2147483648));
  }
}
