/*
 * Fills the "remote_control" group with the single ControlService provider route.
 * ARouter$$Root$$control names this group alongside "control", and ARouter$$Providers$$control
 * lists the same class by interface name.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.braberio.watermelon.control.service.ControlService;

import java.util.Map;

public class ARouter$$Group$$remote_control implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/remote_control/service/control", RouteMeta.build(RouteType.PROVIDER, ControlService.class, "/remote_control/service/control", "remote_control", null, -1, Integer.MIN_VALUE));
  }
}
