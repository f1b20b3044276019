/*
 * Lists two groups for this module: a path starting with /module_inspiration/ loads its routes
 * from ARouter$$Group$$module_inspiration, even though this root carries the module_home name.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$module_home implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("module_home", ARouter$$Group$$module_home.class);
    routes.put("module_inspiration", ARouter$$Group$$module_inspiration.class);
  }
}
