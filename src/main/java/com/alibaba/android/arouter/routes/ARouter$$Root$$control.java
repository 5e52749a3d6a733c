/*
 * Names the classes that fill two groups, "control" and "remote_control", so each group name
 * resolves to the class whose loadInto adds that group's routes.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$control implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("control", ARouter$$Group$$control.class);
    routes.put("remote_control", ARouter$$Group$$remote_control.class);
  }
}
