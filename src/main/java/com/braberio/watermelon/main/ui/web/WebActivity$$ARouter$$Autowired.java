package com.braberio.watermelon.main.ui.web;

import com.alibaba.android.arouter.facade.template.ISyringe;

/**
 * Copies the route's extras into WebActivity's @Autowired fields; an absent extra keeps the
 * field's value.
 */
public class WebActivity$$ARouter$$Autowired implements ISyringe {
  @Override
  public void inject(Object target) {
    WebActivity substitute = (WebActivity)target;
    if (substitute.getIntent().getExtras() != null) {
      substitute.webUrl = substitute.getIntent().getExtras().getString("web_url", substitute.webUrl);
      substitute.title = substitute.getIntent().getExtras().getString("title", substitute.title);
      substitute.params = substitute.getIntent().getExtras().getString("params", substitute.params);
    }
    substitute.showToolBar = substitute.getIntent().getBooleanExtra("show_toolbar", substitute.showToolBar);
    substitute.payEntranceAppBean = substitute.getIntent().getParcelableExtra("pay_entrance_app_data");
    substitute.webFrom = substitute.getIntent().getIntExtra("web_from", substitute.webFrom);
  }
}
