/*
 * Copies the launching intent's extras into the annotated fields of a SignInDialogActivity, so
 * those fields hold the values the dialog was opened with once inject has run.
 */
package com.renrilin.stepaward.module.dialog.sign;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.book.step.StringDecryptor;

public class SignInDialogActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;
  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SignInDialogActivity substitute = (SignInDialogActivity)target;
    substitute.enter = substitute.getIntent().getStringExtra(StringDecryptor.decrypt(""));
    // The field's own current value is passed as the default, so a missing extra leaves webSign
    // unchanged.
    substitute.webSign = substitute.getIntent().getBooleanExtra(StringDecryptor.decrypt(""), substitute.webSign);
  }
}
