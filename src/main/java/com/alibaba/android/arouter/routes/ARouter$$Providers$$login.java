/*
 * Maps the ILoginService interface name to LoginService, so the service can be found by type. Only
 * the provider route from ARouter$$Group$$login appears here; the three activity routes there are
 * not listed.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.braberio.watermelon.login.service.LoginService;

import java.util.Map;

public class ARouter$$Providers$$login implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.braberio.watermelon.core.common.service.ILoginService", RouteMeta.build(RouteType.PROVIDER, LoginService.class, "/login/service/login", "login", null, -1, Integer.MIN_VALUE));
  }
}
