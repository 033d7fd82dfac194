/*
 * Fills SelectDeviceActivity.bean from the launching intent: inject casts the target and reads a
 * Serializable extra as a SelectDeviceBean. This must run before initView, which dereferences
 * bean.
 */
package com.renrilin.stepaward.module.login;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.book.step.StringDecryptor;

public class SelectDeviceActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SelectDeviceActivity substitute = (SelectDeviceActivity)target;
    substitute.bean = (SelectDeviceBean) substitute.getIntent().getSerializableExtra(StringDecryptor.decrypt(""));
  }
}
