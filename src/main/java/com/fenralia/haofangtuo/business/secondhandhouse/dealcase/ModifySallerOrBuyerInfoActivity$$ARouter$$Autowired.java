/*
 * Copies the routed activity's launch extras into its fields when ARouter injects it: contact_type
 * is read as an int and keeps the field's existing value when the extra is absent, while
 * casedetail is read as a Parcelable CaseDetailBean and order_no as a String, both becoming null
 * when missing.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.dealcase;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenralia.haofangtuo.api.secondhandhouse.CaseDetailBean;

public class ModifySallerOrBuyerInfoActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        ModifySallerOrBuyerInfoActivity substitute = (ModifySallerOrBuyerInfoActivity)target;
        substitute.contactType = substitute.getIntent().getIntExtra("contact_type", substitute.contactType);
        substitute.caseDetail = (CaseDetailBean) substitute.getIntent().getParcelableExtra("casedetail");
        substitute.orderNo = substitute.getIntent().getStringExtra("order_no");
    }
}
