/*
 * Gives ARouter VipInterceptor at priority 1, and that interceptor runs when navigation passes
 * through interceptors. The number is the only ordering between interceptors that this map
 * carries.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.facade.template.IInterceptorGroup;
import com.melremex.ai.module.common.helper.arouter.interceptor.VipInterceptor;

import java.util.Map;

/** The route interceptors of module_common, keyed by priority. */
public class ARouter$$Interceptors$$module_common implements IInterceptorGroup {
  @Override
  public void loadInto(Map<Integer, Class<? extends IInterceptor>> interceptors) {
    interceptors.put(1, VipInterceptor.class);
  }
}
