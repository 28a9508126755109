/*
 * Fills HftReportCtrModifyIntentionActivity from its launching Intent: the int extra "key_index"
 * (keeping the field's current value when absent) and the Parcelable extras "city" and
 * "key_loupan", which become null when absent. The target passed in must be that activity, or the
 * cast fails.
 */
package com.fenralia.haofangtuo.business.customer.newhouse;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.fenralia.haofangtuo.api.loupan.HftLoupanBean;
import com.fenralia.haofangtuo.api.pub.bank.CityBean;

public class HftReportCtrModifyIntentionActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override public void inject(Object target) {
    serializationService = com.alibaba.android.arouter.launcher.ARouter.getInstance().navigation(SerializationService.class);
    HftReportCtrModifyIntentionActivity substitute = (HftReportCtrModifyIntentionActivity)target;
    substitute.index = substitute.getIntent().getIntExtra("key_index", substitute.index);
    substitute.city = (CityBean) substitute.getIntent().getParcelableExtra("city");
    substitute.loupan = (HftLoupanBean) substitute.getIntent().getParcelableExtra("key_loupan");
  }
}
