package com.braberio.watermelon.core.common.provider;

import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.braberio.watermelon.core.common.service.IDialogService;

/**
 * Fills DialogServiceProvider.dialogService with the provider registered for IDialogService.
 */
public class DialogServiceProvider$$ARouter$$Autowired implements ISyringe {
  @Override
  public void inject(Object target) {
    DialogServiceProvider substitute = (DialogServiceProvider)target;
    substitute.dialogService = ARouter.getInstance().navigation(IDialogService.class);
  }
}
