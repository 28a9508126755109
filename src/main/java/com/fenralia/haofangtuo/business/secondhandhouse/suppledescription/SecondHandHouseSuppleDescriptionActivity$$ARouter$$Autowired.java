/*
 * Copies route extras from the activity's launching intent into its annotated fields when inject
 * is called with that activity instance. Each field is read under the key named in its Autowired
 * annotation, so a renamed key on either side leaves the field unset.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.suppledescription;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SecondHandHouseSuppleDescriptionActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SecondHandHouseSuppleDescriptionActivity substitute = (SecondHandHouseSuppleDescriptionActivity)target;
    substitute.publishLimit = substitute.getIntent().getParcelableExtra("seconderHandHousePublishLimitBean");
    substitute.houseDescription = substitute.getIntent().getParcelableExtra("secondHand_house_description_bean");
    // Each int read passes the field's current value as the default, so a missing key keeps the
    // initializer: jobId and mainJobId stay 0 and editType stays 2.
    substitute.jobId = substitute.getIntent().getIntExtra("_jobID", substitute.jobId);
    substitute.mainJobId = substitute.getIntent().getIntExtra("mainJobId", substitute.mainJobId);
    substitute.editType = substitute.getIntent().getIntExtra("_editType", substitute.editType);
  }
}
