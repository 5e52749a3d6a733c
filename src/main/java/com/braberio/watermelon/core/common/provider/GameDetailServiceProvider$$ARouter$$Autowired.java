package com.braberio.watermelon.core.common.provider;

import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.braberio.watermelon.core.common.service.IGameDetailService;

/**
 * Fills GameDetailServiceProvider.gameDetailService with the provider registered for IGameDetailService.
 */
public class GameDetailServiceProvider$$ARouter$$Autowired implements ISyringe {
  @Override
  public void inject(Object target) {
    GameDetailServiceProvider substitute = (GameDetailServiceProvider)target;
    substitute.gameDetailService = ARouter.getInstance().navigation(IGameDetailService.class);
  }
}
