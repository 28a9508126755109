/*
 * Copies the bank card activity's launch extras into its fields: the identity id string under
 * "key_of_identity_id", and the int under "_fromType", which keeps the field's current value (0 by
 * default) when that extra is absent.
 */
package com.fenralia.haofangtuo.business.uc;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class TrustUsersBindBankCardActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TrustUsersBindBankCardActivity substitute = (TrustUsersBindBankCardActivity)target;
    substitute.identityId = substitute.getIntent().getStringExtra("key_of_identity_id");
    substitute.fromType = substitute.getIntent().getIntExtra("_fromType", substitute.fromType);
  }
}
