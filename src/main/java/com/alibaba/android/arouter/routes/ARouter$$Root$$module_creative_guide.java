/*
 * Maps the group name module_creative_guide to its group class, whose route table ARouter loads
 * lazily on the first navigation into that group.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$module_creative_guide implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("module_creative_guide", ARouter$$Group$$module_creative_guide.class);
  }
}
