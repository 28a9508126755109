package com.fenralia.haofangtuo.business.house.community;

import com.alibaba.android.arouter.a.a;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.g;

public class EstateDetailActivity$$ARouter$$Autowired implements g {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = a.a().a(SerializationService.class);
    EstateDetailActivity substitute = (EstateDetailActivity)target;
    // The "id" extra overrides loupanId; if absent, the current value, -1 by default, is kept.
    substitute.loupanId = substitute.getIntent().getIntExtra("id", substitute.loupanId);
  }
}
