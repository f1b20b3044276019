/*
 * Maps the group name apptest to its group class, which ARouter loads to resolve any /apptest path
 * such as the recorder's.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/** Test routes: the navigation recorder. */
public class ARouter$$Root$$apptest implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("apptest", ARouter$$Group$$apptest.class);
  }
}
