/*
 * Names ARouter$$Group$$game_detail as the class for every route whose group is "game_detail". It
 * stores the class object, not an instance of it.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$game_detail implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("game_detail", ARouter$$Group$$game_detail.class);
  }
}
