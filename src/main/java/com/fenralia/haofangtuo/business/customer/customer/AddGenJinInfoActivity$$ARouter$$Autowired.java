/*
 * Copies the launch Intent's extras into an AddGenJinInfoActivity's fields when inject is called
 * with that activity. The two int fields use their current value as the default, so a missing
 * extra leaves them unchanged. The two String fields become null when their extra is absent.
 */
package com.fenralia.haofangtuo.business.customer.customer;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class AddGenJinInfoActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override public void inject(Object target) {
        serializationService = com.alibaba.android.arouter.launcher.ARouter.getInstance().navigation(SerializationService.class);
        AddGenJinInfoActivity substitute = (AddGenJinInfoActivity)target;
        substitute.customerId = substitute.getIntent().getIntExtra("customerId", substitute.customerId);
        substitute.houseId = substitute.getIntent().getIntExtra("houseId", substitute.houseId);
        substitute.customerName = substitute.getIntent().getStringExtra("CustomerNameStr");
        substitute.loupanName = substitute.getIntent().getStringExtra("loupanName");
    }
}
