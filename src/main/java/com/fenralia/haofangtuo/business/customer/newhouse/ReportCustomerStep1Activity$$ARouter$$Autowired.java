/*
 * Copies the launching Intent's extras into the route fields of ReportCustomerStep1Activity. Each
 * string or Parcelable extra is read under the key named in the matching @Autowired annotation and
 * assigned straight to the field.
 */
package com.fenralia.haofangtuo.business.customer.newhouse;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenralia.haofangtuo.api.loupan.HftLoupanBean;
import com.fenralia.haofangtuo.api.pub.bank.CityBean;

public class ReportCustomerStep1Activity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ReportCustomerStep1Activity substitute = (ReportCustomerStep1Activity)target;
    substitute.pageReference = substitute.getIntent().getStringExtra("hft_page_reference");
    substitute.loupan = substitute.getIntent().getParcelableExtra("key_loupan");
    substitute.city = substitute.getIntent().getParcelableExtra("city");
    // getStringExtra returns null when the extra is absent, so a launch without "source" replaces
    // the field's "" default with null.
    substitute.source = substitute.getIntent().getStringExtra("source");
    substitute.customerName = substitute.getIntent().getStringExtra("name");
    substitute.customerMobile = substitute.getIntent().getStringExtra("key_hft_mobile");
  }
}
