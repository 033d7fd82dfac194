/*
 * ARouter injector that fills the target activity's rewardTitle field from a string extra on the
 * Intent that launched it.
 */
package com.renrilin.stepaward.module.dialog.guide.show;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.book.step.StringDecryptor;

public class GuideShowRewardDialogActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GuideShowRewardDialogActivity substitute = (GuideShowRewardDialogActivity)target;
    // The extra key comes from StringDecryptor; if the Intent has no extra under that key,
    // getStringExtra returns null and rewardTitle is null.
    substitute.rewardTitle = substitute.getIntent().getStringExtra(StringDecryptor.decrypt(""));
  }
}
