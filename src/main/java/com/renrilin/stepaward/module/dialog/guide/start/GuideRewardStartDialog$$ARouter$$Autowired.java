/*
 * Copies two intent extras into the dialog's @Autowired fields when ARouter injects it. rewardText
 * is read as a string, and showCloseButton as a boolean whose current field value is the default
 * when the extra is absent. Both extra keys come from StringDecryptor.
 */
package com.renrilin.stepaward.module.dialog.guide.start;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.book.step.StringDecryptor;

public class GuideRewardStartDialog$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        GuideRewardStartDialog substitute = (GuideRewardStartDialog)target;
        substitute.rewardText = substitute.getIntent().getStringExtra(StringDecryptor.decrypt(""));
        substitute.showCloseButton = substitute.getIntent().getBooleanExtra(StringDecryptor.decrypt(""), substitute.showCloseButton);
    }
}
