/*
 * Copies route parameters into the SurveyDetailsActivity passed to inject, after first fetching
 * the router's serialization service. The intent's "_jobID" string extra becomes jobId, and this
 * replaces the "0" default with null when the extra is absent.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.survey;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SurveyDetailsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SurveyDetailsActivity substitute = (SurveyDetailsActivity)target;
    substitute.jobId = substitute.getIntent().getStringExtra("_jobID");
  }
}
