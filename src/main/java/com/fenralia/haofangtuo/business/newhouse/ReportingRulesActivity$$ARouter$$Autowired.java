/*
 * Fills the loupanId, loupanBean, city, pageReference and source fields of the
 * ReportingRulesActivity passed to inject from the launching intent's extras.
 */
package com.fenralia.haofangtuo.business.newhouse;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenralia.haofangtuo.api.loupan.HftLoupanBean;
import com.fenralia.haofangtuo.api.pub.bank.CityBean;

public class ReportingRulesActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        ReportingRulesActivity substitute = (ReportingRulesActivity)target;
        // A missing "loupan_id" keeps the field's current value, and loadRules then falls back to
        // the id held in loupanBean.
        substitute.loupanId = substitute.getIntent().getIntExtra("loupan_id", substitute.loupanId);
        // The bean and the city are read as Parcelables and later passed on unchanged when the
        // report page is opened.
        substitute.loupanBean = (HftLoupanBean) substitute.getIntent().getParcelableExtra("key_loupan");
        substitute.city = (CityBean) substitute.getIntent().getParcelableExtra("city");
        substitute.pageReference = substitute.getIntent().getStringExtra("hft_page_reference");
        substitute.source = substitute.getIntent().getStringExtra("source");
    }
}
