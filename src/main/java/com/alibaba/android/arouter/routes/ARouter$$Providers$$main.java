/*
 * Maps the IDialogService and IMainService interface names to DialogService and MainService for
 * lookup by type. The path and group in each entry copy those in ARouter$$Group$$main, so a route
 * changed there must also change here for both lookups to give the same metadata.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.braberio.watermelon.main.service.DialogService;
import com.braberio.watermelon.main.service.MainService;

import java.util.Map;

public class ARouter$$Providers$$main implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.braberio.watermelon.core.common.service.IDialogService", RouteMeta.build(RouteType.PROVIDER, DialogService.class, "/main/service/dialog", "main", null, -1, Integer.MIN_VALUE));
    providers.put("com.braberio.watermelon.core.common.service.IMainService", RouteMeta.build(RouteType.PROVIDER, MainService.class, "/main/service/home", "main", null, -1, Integer.MIN_VALUE));
  }
}
