package com.fenralia.haofangtuo.business.swap;

import com.alibaba.android.arouter.a.a;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.g;

public class UnVerifiedTipsActivity$$ARouter$$Autowired implements g {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = a.a().a(SerializationService.class);
    UnVerifiedTipsActivity substitute = (UnVerifiedTipsActivity)target;
    // getStringExtra returns null when the extra is absent.
    substitute.message = substitute.getIntent().getStringExtra("msg");
  }
}
