/*
 * Fills CustomerResourceAddActivity's customerResource from the Parcelable extra
 * "customer_resource_bean" on the target's intent. With no such extra, getParcelableExtra returns
 * null and the activity stays in add mode.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.sign;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.fenralia.haofangtuo.api.secondhandhouse.submitsign.CustomerResourceBean;

public class CustomerResourceAddActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        // The target must be a CustomerResourceAddActivity, or this cast throws
        // ClassCastException.
        CustomerResourceAddActivity substitute = (CustomerResourceAddActivity)target;
        substitute.customerResource = (CustomerResourceBean)substitute.getIntent().getParcelableExtra("customer_resource_bean");
        
    }
}
