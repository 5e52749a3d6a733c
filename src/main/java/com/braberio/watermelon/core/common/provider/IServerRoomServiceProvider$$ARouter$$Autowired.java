package com.braberio.watermelon.core.common.provider;

import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.braberio.watermelon.core.common.service.IServerRoomService;

/**
 * Fills IServerRoomServiceProvider.serverRoomService with the provider registered for IServerRoomService.
 */
public class IServerRoomServiceProvider$$ARouter$$Autowired implements ISyringe {
  @Override
  public void inject(Object target) {
    IServerRoomServiceProvider substitute = (IServerRoomServiceProvider)target;
    substitute.serverRoomService = ARouter.getInstance().navigation(IServerRoomService.class);
  }
}
