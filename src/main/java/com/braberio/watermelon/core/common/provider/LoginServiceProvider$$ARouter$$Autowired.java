package com.braberio.watermelon.core.common.provider;

import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.braberio.watermelon.core.common.service.ILoginService;

/**
 * Fills LoginServiceProvider.loginService with the provider registered for ILoginService.
 */
public class LoginServiceProvider$$ARouter$$Autowired implements ISyringe {
  @Override
  public void inject(Object target) {
    LoginServiceProvider substitute = (LoginServiceProvider)target;
    substitute.loginService = ARouter.getInstance().navigation(ILoginService.class);
  }
}
