package com.braberio.watermelon.core.common.provider;

import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.braberio.watermelon.core.common.service.IMainService;

/**
 * Fills MainServiceProvider.mainService with the provider registered for IMainService.
 */
public class MainServiceProvider$$ARouter$$Autowired implements ISyringe {
  @Override
  public void inject(Object target) {
    MainServiceProvider substitute = (MainServiceProvider)target;
    substitute.mainService = ARouter.getInstance().navigation(IMainService.class);
  }
}
