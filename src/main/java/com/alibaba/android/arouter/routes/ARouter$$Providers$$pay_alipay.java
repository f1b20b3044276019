/*
 * Offers the Alipay payment provider under the shared PaymentFactory interface name.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.ws.thirds.pay.AliPayProvider;

import java.util.Map;

public class ARouter$$Providers$$pay_alipay implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // pay_wechat uses the same key, so when both load into one map, the later put replaces this
    // entry.
    providers.put("com.ws.thirds.pay.common.PaymentFactory", RouteMeta.build(RouteType.PROVIDER, AliPayProvider.class, "/pay_alipay/pay_alipay_provider", "pay_alipay", null, -1, Integer.MIN_VALUE));
  }
}
