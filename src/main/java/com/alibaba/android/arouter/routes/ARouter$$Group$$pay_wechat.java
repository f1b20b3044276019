/*
 * Registers the one route of the pay_wechat group, the WeChatPayProvider. ARouter reads it in when
 * /pay_wechat/pay_wechat_provider is first looked up, having found this class through the
 * pay_wechat root.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ws.thirds.pay.wechat.WeChatPayProvider;

import java.util.Map;

public class ARouter$$Group$$pay_wechat implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/pay_wechat/pay_wechat_provider", RouteMeta.build(RouteType.PROVIDER, WeChatPayProvider.class, "/pay_wechat/pay_wechat_provider", "pay_wechat", null, -1, -2147483648));
  }
}
