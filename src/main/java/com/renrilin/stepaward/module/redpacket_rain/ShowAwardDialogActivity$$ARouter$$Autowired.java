/*
 * Copies the launch extras of a ShowAwardDialogActivity from its Intent into its @Autowired fields
 * when ARouter injects it.
 */
package com.renrilin.stepaward.module.redpacket_rain;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.book.step.StringDecryptor;

public class ShowAwardDialogActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ShowAwardDialogActivity substitute = (ShowAwardDialogActivity)target;
    substitute.awardInfoJson = substitute.getIntent().getStringExtra(StringDecryptor.decrypt(""));
    // Passing the field's current value as the default leaves it unchanged when the Intent has no
    // such extra.
    substitute.autoCloseFlag = substitute.getIntent().getBooleanExtra(StringDecryptor.decrypt(""), substitute.autoCloseFlag);
  }
}
