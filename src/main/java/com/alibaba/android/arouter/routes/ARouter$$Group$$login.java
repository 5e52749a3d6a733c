/*
 * Fills the "login" group with three activity routes and one provider route, each keyed by path.
 * The provider entry is repeated by interface name in ARouter$$Providers$$login.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.braberio.watermelon.login.service.LoginService;
import com.braberio.watermelon.login.ui.InputCodeActivity;
import com.braberio.watermelon.login.ui.LoginActivity;
import com.braberio.watermelon.login.ui.WxLoginActivity;

import java.util.Map;

public class ARouter$$Group$$login implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/login/activity/login", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/login/activity/login", "login", null, -1, Integer.MIN_VALUE));
    // Lookups match the map key exactly, case included, so callers must use
    // "/login/activity/loginWx". The path stored inside the RouteMeta is the separate third
    // argument, not this key.
    atlas.put("/login/activity/loginWx", RouteMeta.build(RouteType.ACTIVITY, WxLoginActivity.class, "/login/activity/loginwx", "login", null, -1, Integer.MIN_VALUE));
    atlas.put("/login/activity/register", RouteMeta.build(RouteType.ACTIVITY, InputCodeActivity.class, "/login/activity/register", "login", null, -1, Integer.MIN_VALUE));
    // The path and group given here must stay equal to the ones in ARouter$$Providers$$login, so
    // that lookup by path and lookup by interface describe the same route.
    atlas.put("/login/service/login", RouteMeta.build(RouteType.PROVIDER, LoginService.class, "/login/service/login", "login", null, -1, Integer.MIN_VALUE));
  }
}
