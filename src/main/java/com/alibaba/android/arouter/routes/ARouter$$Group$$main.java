/*
 * Fills the "main" group with seven plain activity routes, a web activity that declares
 * parameters, and two provider routes. Every key starts with "/main/" and every entry names "main"
 * as its group, which keeps each route in the group that is loaded for it. The web route lists six
 * extras: web_url, title and params share code 8, show_toolbar is 0, pay_entrance_app_data is 10
 * and web_from is 3. An extra is matched only under that exact key.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.braberio.watermelon.main.MainActivity;
import com.braberio.watermelon.main.service.DialogService;
import com.braberio.watermelon.main.service.MainService;
import com.braberio.watermelon.main.ui.TestActivity;
import com.braberio.watermelon.main.ui.activity.BindChannelActivity;
import com.braberio.watermelon.main.ui.activity.RedemptionCodeActivity;
import com.braberio.watermelon.main.ui.activity.SearchActivity;
import com.braberio.watermelon.main.ui.activity.message.MessageCenterActivity;
import com.braberio.watermelon.main.ui.setting.SystemSettingActivity;
import com.braberio.watermelon.main.ui.web.WebActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * ARouter$$Root$$main is not listed here; a group is reached through whichever root table names
 * it.
 */
public class ARouter$$Group$$main implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/main/activity/bind_channel", RouteMeta.build(RouteType.ACTIVITY, BindChannelActivity.class, "/main/activity/bind_channel", "main", null, -1, Integer.MIN_VALUE));
    // "/main/activity/home" and "/main/service/home" differ only in their middle segment. They
    // stay separate keys because each key is the full path.
    atlas.put("/main/activity/home", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/main/activity/home", "main", null, -1, Integer.MIN_VALUE));
    atlas.put("/main/activity/message_center", RouteMeta.build(RouteType.ACTIVITY, MessageCenterActivity.class, "/main/activity/message_center", "main", null, -1, Integer.MIN_VALUE));
    atlas.put("/main/activity/redemption_code", RouteMeta.build(RouteType.ACTIVITY, RedemptionCodeActivity.class, "/main/activity/redemption_code", "main", null, -1, Integer.MIN_VALUE));
    atlas.put("/main/activity/search", RouteMeta.build(RouteType.ACTIVITY, SearchActivity.class, "/main/activity/search", "main", null, -1, Integer.MIN_VALUE));
    atlas.put("/main/activity/system_setting", RouteMeta.build(RouteType.ACTIVITY, SystemSettingActivity.class, "/main/activity/system_setting", "main", null, -1, Integer.MIN_VALUE));
    atlas.put("/main/activity/test", RouteMeta.build(RouteType.ACTIVITY, TestActivity.class, "/main/activity/test", "main", null, -1, Integer.MIN_VALUE));
    // Map values are the autowired parameter type codes
    atlas.put("/main/activity/web", RouteMeta.build(RouteType.ACTIVITY, WebActivity.class, "/main/activity/web", "main", new HashMap<String, Integer>() {{put("show_toolbar", 0); put("pay_entrance_app_data", 10); put("web_from", 3); put("web_url", 8); put("title", 8); put("params", 8); }}, -1, Integer.MIN_VALUE));
    // Both provider entries reuse the paths and group found in ARouter$$Providers$$main. Changing
    // one table without the other gives the same class two differing sets of metadata.
    atlas.put("/main/service/dialog", RouteMeta.build(RouteType.PROVIDER, DialogService.class, "/main/service/dialog", "main", null, -1, Integer.MIN_VALUE));
    atlas.put("/main/service/home", RouteMeta.build(RouteType.PROVIDER, MainService.class, "/main/service/home", "main", null, -1, Integer.MIN_VALUE));
  }
}
