/*
 * Copies the int extras "customerId" and "commonUserId" from a CustomerDetailActivity's launch
 * Intent into its same-named fields. It implements ARouter's ISyringe, so inject receives that
 * activity as its target.
 */
package com.fenralia.haofangtuo.business.customer.customer;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CustomerDetailActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        CustomerDetailActivity substitute = (CustomerDetailActivity) target;
        // Each field's current value is passed as the default, so a missing extra leaves the field
        // unchanged (0 unless set earlier).
        substitute.customerId = substitute.getIntent().getIntExtra("customerId", substitute.customerId);
        substitute.commonUserId = substitute.getIntent().getIntExtra("commonUserId", substitute.commonUserId);
    }
}
