/*
 * Copies the routed Intent extras into a SurveySupplementActivity's fields: the main job id, the
 * job id and the edit type. The edit type keeps its current value when its extra is missing, while
 * a missing string extra leaves its field null.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.survey;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class SurveySupplementActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SurveySupplementActivity substitute = (SurveySupplementActivity)target;
    substitute.mainJobId = substitute.getIntent().getStringExtra("mainJobId");
    substitute.jobId = substitute.getIntent().getStringExtra("_jobID");
    substitute.editType = substitute.getIntent().getIntExtra("_editType", substitute.editType);
  }
}
