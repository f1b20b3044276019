/*
 * Registers the one route of the pay_alipay group, a provider. ARouter builds it as an IProvider
 * when /pay_alipay/pay_alipay_provider is looked up. The root class for pay_alipay points ARouter
 * here.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ws.thirds.pay.AliPayProvider;

import java.util.Map;

public class ARouter$$Group$$pay_alipay implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/pay_alipay/pay_alipay_provider", RouteMeta.build(RouteType.PROVIDER, AliPayProvider.class, "/pay_alipay/pay_alipay_provider", "pay_alipay", null, -1, -2147483648));
  }
}
