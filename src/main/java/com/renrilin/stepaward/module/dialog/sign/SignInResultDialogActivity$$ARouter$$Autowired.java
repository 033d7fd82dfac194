/*
 * Copies the launch Intent's extras into the matching fields of the SignInResultDialogActivity
 * passed to inject. Each extra key comes from StringDecryptor.decrypt.
 */
package com.renrilin.stepaward.module.dialog.sign;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.book.step.StringDecryptor;

public class SignInResultDialogActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SignInResultDialogActivity substitute = (SignInResultDialogActivity)target;
    substitute.enter = substitute.getIntent().getStringExtra(StringDecryptor.decrypt(""));
    // An integer extra that is missing falls back to the field's current value, so rewardCoin,
    // multiple and jumpType keep their defaults. A missing string extra makes enter or jumpUrl
    // null.
    substitute.rewardCoin = substitute.getIntent().getIntExtra(StringDecryptor.decrypt(""), substitute.rewardCoin);
    substitute.multiple = substitute.getIntent().getIntExtra(StringDecryptor.decrypt(""), substitute.multiple);
    substitute.jumpType = substitute.getIntent().getIntExtra(StringDecryptor.decrypt(""), substitute.jumpType);
    substitute.jumpUrl = substitute.getIntent().getStringExtra(StringDecryptor.decrypt(""));
  }
}
