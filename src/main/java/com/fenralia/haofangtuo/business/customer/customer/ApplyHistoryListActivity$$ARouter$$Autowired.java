/*
 * Copies the launch Intent's long extra appointmentId into an ApplyHistoryListActivity when inject
 * is called with it. The field's current value, normally 0, is the default when the extra is
 * missing.
 */
package com.fenralia.haofangtuo.business.customer.customer;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class ApplyHistoryListActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override public void inject(Object target) {
        serializationService = com.alibaba.android.arouter.launcher.ARouter.getInstance().navigation(SerializationService.class);
        ApplyHistoryListActivity substitute = (ApplyHistoryListActivity)target;
        substitute.appointmentId = substitute.getIntent().getLongExtra("appointmentId", substitute.appointmentId);
    }
}
