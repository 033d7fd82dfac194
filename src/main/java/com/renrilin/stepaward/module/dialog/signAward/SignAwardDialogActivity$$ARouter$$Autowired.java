/*
 * Copies one string extra from the launching intent into SignAwardDialogActivity's signInJson
 * field whenever ARouter runs injection for that activity.
 */
package com.renrilin.stepaward.module.dialog.signAward;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.book.step.StringDecryptor;

public class SignAwardDialogActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SignAwardDialogActivity substitute = (SignAwardDialogActivity)target;
    // The target must already hold its intent, and a missing extra leaves signInJson null.
    substitute.signInJson = substitute.getIntent().getStringExtra(StringDecryptor.decrypt(""));
  }
}
