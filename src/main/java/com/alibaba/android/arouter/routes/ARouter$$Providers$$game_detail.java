/*
 * Maps the IGameDetailService interface name to GameDetailService for lookup by type. It reuses
 * the path "/game_detail/service/home" and the group "game_detail" from
 * ARouter$$Group$$game_detail, whose activity route is not listed here.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.braberio.watermelon.detail.service.GameDetailService;

import java.util.Map;

public class ARouter$$Providers$$game_detail implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.braberio.watermelon.core.common.service.IGameDetailService", RouteMeta.build(RouteType.PROVIDER, GameDetailService.class, "/game_detail/service/home", "game_detail", null, -1, Integer.MIN_VALUE));
  }
}
