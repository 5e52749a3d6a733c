/*
 * Maps two service interface names to their implementing classes, so each can be found by type.
 * The entries copy their paths and group from ARouter$$Group$$core_data.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.braberio.watermelon.core.data.service.DispatchService;
import com.braberio.watermelon.core.data.service.ServerRoomService;

import java.util.Map;

public class ARouter$$Providers$$coredata implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // The key is the interface's fully qualified name written as a string. Renaming or moving that
    // interface means updating this key, and nothing here checks that the class implements the
    // interface.
    providers.put("com.braberio.watermelon.core.common.service.IDispatchService", RouteMeta.build(RouteType.PROVIDER, DispatchService.class, "/core_data/service/dispatch", "core_data", null, -1, Integer.MIN_VALUE));
    providers.put("com.braberio.watermelon.core.common.service.IServerRoomService", RouteMeta.build(RouteType.PROVIDER, ServerRoomService.class, "/core_data/service/server_room", "core_data", null, -1, Integer.MIN_VALUE));
  }
}
