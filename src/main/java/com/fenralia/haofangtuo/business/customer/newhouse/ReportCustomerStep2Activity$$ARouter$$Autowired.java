/*
 * Fills the report activity's autowired fields from its launching Intent: four string extras (page
 * reference, name, mobile, source), three parcelable extras (loupan, city, customer detail) and
 * one int (apply id). Each `inject` call also looks up the serialization service from the router
 * before the casts and reads.
 */
package com.fenralia.haofangtuo.business.customer.newhouse;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenralia.haofangtuo.api.customer.newhouse.NewHouseCustomerDetailBean;
import com.fenralia.haofangtuo.api.loupan.HftLoupanBean;
import com.fenralia.haofangtuo.api.pub.bank.CityBean;

public class ReportCustomerStep2Activity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ReportCustomerStep2Activity substitute = (ReportCustomerStep2Activity)target;
    substitute.pageReference = substitute.getIntent().getStringExtra("hft_page_reference");
    substitute.customerName = substitute.getIntent().getStringExtra("name");
    substitute.customerMobile = substitute.getIntent().getStringExtra("key_hft_mobile");
    substitute.loupan = substitute.getIntent().getParcelableExtra("key_loupan");
    substitute.city = substitute.getIntent().getParcelableExtra("city");
    substitute.customerDetail = substitute.getIntent().getParcelableExtra("key_customer");
    substitute.source = substitute.getIntent().getStringExtra("source");
    // The field's current value is the fallback, so a missing "apply_id" keeps 0. A missing string
    // extra yields null, which replaces the "" initializer on `source`.
    substitute.applyId = substitute.getIntent().getIntExtra("apply_id", substitute.applyId);
  }
}
