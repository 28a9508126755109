/*
 * Copies the parcelable "house_resource_bean" extra from the target activity's launch intent into
 * its houseResourceBean field. The field stays null when the extra is absent, which
 * HouseResourceAddActivity reads as add mode rather than edit mode.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.sign;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.fenralia.haofangtuo.api.secondhandhouse.submitsign.HouseResourceBean;

public class HouseResourceAddActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        // The serialization service is looked up on each injection, but only the parcelable extra
        // is read below.
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        HouseResourceAddActivity substitute = (HouseResourceAddActivity)target;
        substitute.houseResourceBean = (HouseResourceBean) substitute.getIntent().getParcelableExtra("house_resource_bean");
    }
}
