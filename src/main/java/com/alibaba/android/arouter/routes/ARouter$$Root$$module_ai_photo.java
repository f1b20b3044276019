/*
 * Maps the group name module_ai_photo to its group class, whose routes ARouter loads only on the
 * first navigation into that group.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$module_ai_photo implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("module_ai_photo", ARouter$$Group$$module_ai_photo.class);
  }
}
