/*
 * Offers the WeChat payment provider under the PaymentFactory interface name, the same key the
 * Alipay table uses.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.ws.thirds.pay.wechat.WeChatPayProvider;

import java.util.Map;

public class ARouter$$Providers$$pay_wechat implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // When both tables fill one map, the implementation a PaymentFactory lookup returns depends on
    // load order.
    providers.put("com.ws.thirds.pay.common.PaymentFactory", RouteMeta.build(RouteType.PROVIDER, WeChatPayProvider.class, "/pay_wechat/pay_wechat_provider", "pay_wechat", null, -1, Integer.MIN_VALUE));
  }
}
