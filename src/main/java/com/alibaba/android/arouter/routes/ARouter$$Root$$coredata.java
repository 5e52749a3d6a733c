/*
 * Names ARouter$$Group$$core_data as the class for the group "core_data". The key must equal the
 * group string carried by each of that class's RouteMeta entries.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$coredata implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("core_data", ARouter$$Group$$core_data.class);
  }
}
