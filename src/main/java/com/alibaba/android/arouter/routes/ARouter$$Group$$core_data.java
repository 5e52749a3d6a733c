/*
 * Fills the "core_data" group with two PROVIDER entries, so the dispatch and server-room service
 * classes can be fetched by path. ARouter$$Providers$$coredata lists the same classes, paths and
 * group, keyed by interface name instead.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.braberio.watermelon.core.data.service.DispatchService;
import com.braberio.watermelon.core.data.service.ServerRoomService;

import java.util.Map;

public class ARouter$$Group$$core_data implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Map.put replaces any earlier value under the same key, so a path reused by a later put would
    // drop the older entry.
    atlas.put("/core_data/service/dispatch", RouteMeta.build(RouteType.PROVIDER, DispatchService.class, "/core_data/service/dispatch", "core_data", null, -1, Integer.MIN_VALUE));
    atlas.put("/core_data/service/server_room", RouteMeta.build(RouteType.PROVIDER, ServerRoomService.class, "/core_data/service/server_room", "core_data", null, -1, Integer.MIN_VALUE));
  }
}
