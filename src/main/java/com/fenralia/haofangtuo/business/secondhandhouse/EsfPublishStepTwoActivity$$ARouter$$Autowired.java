/*
 * Fills the annotated fields of an EsfPublishStepTwoActivity from the intent that started it: the
 * clue report parcelable under clueReportBean, and the owner name and phone strings under
 * owner_name and owner_phone. The target is cast without a check, so it must be that activity.
 */
package com.fenralia.haofangtuo.business.secondhandhouse;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenralia.haofangtuo.business.house.esf.bean.ClueReportBean;

public class EsfPublishStepTwoActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    EsfPublishStepTwoActivity substitute = (EsfPublishStepTwoActivity)target;
    substitute.clueReportBean = substitute.getIntent().getParcelableExtra("clueReportBean");
    substitute.ownerName = substitute.getIntent().getStringExtra("owner_name");
    substitute.ownerPhone = substitute.getIntent().getStringExtra("owner_phone");
  }
}
