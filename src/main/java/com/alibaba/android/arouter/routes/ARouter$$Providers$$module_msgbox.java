/*
 * Registers the message box provider, so code that holds only the MsgboxService interface can get
 * MsgboxModel.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.melremex.ai.module.msgbox.service.MsgboxModel;

import java.util.Map;

public class ARouter$$Providers$$module_msgbox implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // Renaming or moving MsgboxService breaks this lookup unless this string key changes with it.
    providers.put("com.melremex.ai.module.common.service.MsgboxService", RouteMeta.build(RouteType.PROVIDER, MsgboxModel.class, "/module_msgbox/msgbox_model", "module_msgbox", null, -1, Integer.MIN_VALUE));
  }
}
