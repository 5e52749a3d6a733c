/*
 * Maps the IControlService interface name to ControlService, so the service can be found by type
 * rather than by path. The path and group in this RouteMeta point at the "remote_control" group,
 * not "control", matching ARouter$$Group$$remote_control.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.braberio.watermelon.control.service.ControlService;

import java.util.Map;

public class ARouter$$Providers$$control implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.braberio.watermelon.core.common.service.IControlService", RouteMeta.build(RouteType.PROVIDER, ControlService.class, "/remote_control/service/control", "remote_control", null, -1, Integer.MIN_VALUE));
  }
}
