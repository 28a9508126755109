/*
 * Copies the launch Intent extras customer_id, intention_type, key_hft_mobile and name into the
 * matching fields of the activity passed to inject, and looks up the ARouter serialization
 * service.
 */
package com.fenralia.haofangtuo.business.customer.newhouse;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class HftNewHouseHalfFilingActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        HftNewHouseHalfFilingActivity substitute = (HftNewHouseHalfFilingActivity)target;
        // The int fields keep their current value when the extra is missing, while the two String
        // fields become null.
        substitute.customerId = substitute.getIntent().getIntExtra("customer_id", substitute.customerId);
        substitute.intentionType = substitute.getIntent().getIntExtra("intention_type", substitute.intentionType);
        substitute.mobile = substitute.getIntent().getStringExtra("key_hft_mobile");
        substitute.customerName = substitute.getIntent().getStringExtra("name");
    }
}
