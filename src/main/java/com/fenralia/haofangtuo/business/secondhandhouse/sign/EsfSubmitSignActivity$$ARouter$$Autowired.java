/*
 * Copies two intent extras into an EsfSubmitSignActivity when it is injected: the int extra
 * "_reserveID" into reserveId and the parcelable "dispatch_user_bean" into dispatchUser. It also
 * looks up the router's SerializationService first.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.sign;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenralia.haofangtuo.api.secondhandhouse.TradeWorkerListBean;

public class EsfSubmitSignActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    EsfSubmitSignActivity substitute = (EsfSubmitSignActivity)target;
    // The current field value is the fallback, so reserveId keeps its initial value (0) when the
    // intent lacks "_reserveID".
    substitute.reserveId = substitute.getIntent().getIntExtra("_reserveID", substitute.reserveId);
    // This is not guarded: getParcelableExtra returns null when the extra is absent, so
    // dispatchUser is overwritten with null in that case.
    substitute.dispatchUser = (TradeWorkerListBean) substitute.getIntent().getParcelableExtra("dispatch_user_bean");
  }
}
