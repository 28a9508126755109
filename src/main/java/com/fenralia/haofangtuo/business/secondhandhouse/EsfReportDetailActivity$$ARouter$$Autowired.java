/*
 * Copies the customerBean parcelable extra from the launching intent of an EsfReportDetailActivity
 * into its customer field when inject is called with that activity. Before the copy it also looks
 * up ARouter's SerializationService into a field.
 */
package com.fenralia.haofangtuo.business.secondhandhouse;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.fenralia.haofangtuo.api.secondhandhouse.CustomerEsfBean;

public class EsfReportDetailActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        EsfReportDetailActivity substitute = (EsfReportDetailActivity)target;
        substitute.customer = (CustomerEsfBean.ListModel)substitute.getIntent().getParcelableExtra("customerBean");
    }
}
