/*
 * Fills the "game_detail" group with one ACTIVITY route and one PROVIDER route. Both paths end in
 * "home", but they stay distinct keys because their middle segments differ.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.braberio.watermelon.detail.GameDetailActivity;
import com.braberio.watermelon.detail.service.GameDetailService;

import java.util.Map;

public class ARouter$$Group$$game_detail implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/game_detail/activity/home", RouteMeta.build(RouteType.ACTIVITY, GameDetailActivity.class, "/game_detail/activity/home", "game_detail", null, -1, Integer.MIN_VALUE));
    // ARouter$$Providers$$game_detail repeats this class, path and group, so both lookups resolve
    // to matching metadata.
    atlas.put("/game_detail/service/home", RouteMeta.build(RouteType.PROVIDER, GameDetailService.class, "/game_detail/service/home", "game_detail", null, -1, Integer.MIN_VALUE));
  }
}
