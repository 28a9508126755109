/*
 * Copies the launching Intent's "_jobID" string extra into SurveyReserveActivity.jobId when
 * ARouter injects it, and fetches ARouter's SerializationService into a field.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.survey;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SurveyReserveActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SurveyReserveActivity substitute = (SurveyReserveActivity) target;
    // getStringExtra gives null when the extra is absent, and that null replaces the field's "0"
    // default.
    substitute.jobId = substitute.getIntent().getStringExtra("_jobID");
  }

}
