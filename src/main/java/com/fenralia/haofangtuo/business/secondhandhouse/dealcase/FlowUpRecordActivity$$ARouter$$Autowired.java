/*
 * Reads the "order_no" string extra of the launching Intent into FlowUpRecordActivity.orderNo,
 * after fetching a SerializationService through ARouter. getStringExtra returns null for a missing
 * extra, so orderNo can be null.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.dealcase;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class FlowUpRecordActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        FlowUpRecordActivity substitute = (FlowUpRecordActivity)target;
        substitute.orderNo = substitute.getIntent().getStringExtra("order_no");
    }
}
