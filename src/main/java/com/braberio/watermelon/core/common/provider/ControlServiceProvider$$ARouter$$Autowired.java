package com.braberio.watermelon.core.common.provider;

import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.braberio.watermelon.core.common.service.IControlService;

/**
 * Fills ControlServiceProvider.controlService with the provider registered for IControlService.
 */
public class ControlServiceProvider$$ARouter$$Autowired implements ISyringe {
  @Override
  public void inject(Object target) {
    ControlServiceProvider substitute = (ControlServiceProvider)target;
    substitute.controlService = ARouter.getInstance().navigation(IControlService.class);
  }
}
