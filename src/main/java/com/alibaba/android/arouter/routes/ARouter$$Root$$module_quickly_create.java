/*
 * Maps "module_quickly_create" to its group class. That group's activities and service load once
 * one of its paths is first used.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$module_quickly_create implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("module_quickly_create", ARouter$$Group$$module_quickly_create.class);
  }
}
