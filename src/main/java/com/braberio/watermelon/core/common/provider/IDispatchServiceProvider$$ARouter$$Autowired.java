package com.braberio.watermelon.core.common.provider;

import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.braberio.watermelon.core.common.service.IDispatchService;

/**
 * Fills IDispatchServiceProvider.dispatchService with the provider registered for IDispatchService.
 */
public class IDispatchServiceProvider$$ARouter$$Autowired implements ISyringe {
  @Override
  public void inject(Object target) {
    IDispatchServiceProvider substitute = (IDispatchServiceProvider)target;
    substitute.dispatchService = ARouter.getInstance().navigation(IDispatchService.class);
  }
}
