/*
 * Fills the "control" route group by mapping each path string to a RouteMeta that names an
 * activity class, its path and its group, so the screen can be started from the path alone. Only
 * keyboard_edit carries a parameter map. In that map, equal codes mean equal declared types:
 * keyboard, keyboard_name, keyboard_save_path and game_id share 8, while keyboard_type alone is 3.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.braberio.watermelon.control.KaoPuYunActivity;
import com.braberio.watermelon.control.PriviLioActivity;
import com.braberio.watermelon.control.PrivilinActivity;
import com.braberio.watermelon.control.ui.activity.KeyboardEditActivity;
import com.braberio.watermelon.control.ui.activity.KeyboardSelectActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * ARouter$$Root$$control registers this class under the name "control".
 */
public class ARouter$$Group$$control implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key and the path argument are the same string, and both begin with the group name. Every
    // entry here passes -1 as the priority and Integer.MIN_VALUE as the extra value.
    atlas.put("/control/privilio", RouteMeta.build(RouteType.ACTIVITY, PriviLioActivity.class, "/control/privilio", "control", null, -1, Integer.MIN_VALUE));
    atlas.put("/control/kaopuyun", RouteMeta.build(RouteType.ACTIVITY, KaoPuYunActivity.class, "/control/kaopuyun", "control", null, -1, Integer.MIN_VALUE));
    atlas.put("/control/haimayun", RouteMeta.build(RouteType.ACTIVITY, PrivilinActivity.class, "/control/haimayun", "control", null, -1, Integer.MIN_VALUE));
    // Map values are the autowired parameter type codes
    atlas.put("/control/keyboard_edit", RouteMeta.build(RouteType.ACTIVITY, KeyboardEditActivity.class, "/control/keyboard_edit", "control", new HashMap<String, Integer>() {{put("keyboard", 8); put("keyboard_name", 8); put("keyboard_save_path", 8); put("keyboard_type", 3); put("game_id", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/control/keyboard_select", RouteMeta.build(RouteType.ACTIVITY, KeyboardSelectActivity.class, "/control/keyboard_select", "control", null, -1, Integer.MIN_VALUE));
  }
}
