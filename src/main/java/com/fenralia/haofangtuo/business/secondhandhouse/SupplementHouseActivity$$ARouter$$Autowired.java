package com.fenralia.haofangtuo.business.secondhandhouse;

import com.alibaba.android.arouter.a.a;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.g;

public class SupplementHouseActivity$$ARouter$$Autowired implements g {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = a.a().a(SerializationService.class);
    SupplementHouseActivity substitute = (SupplementHouseActivity)target;
    // If the "_jobID" extra is missing, the field keeps its current value, which is 0 unless it
    // was set earlier.
    substitute.jobId = substitute.getIntent().getIntExtra("_jobID", substitute.jobId);
  }
}
