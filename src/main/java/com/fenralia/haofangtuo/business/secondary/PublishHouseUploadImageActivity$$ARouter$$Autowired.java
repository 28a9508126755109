/*
 * Copies two launch-Intent extras into a PublishHouseUploadImageActivity instance: the parcelable
 * "extraEatateBean" goes to housingEstate, and the int "roomNum" goes to roomNum.
 */
package com.fenralia.haofangtuo.business.secondary;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenralia.api.entity.pub.HousingEstateBean;

public class PublishHouseUploadImageActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        PublishHouseUploadImageActivity substitute = (PublishHouseUploadImageActivity)target;
        substitute.housingEstate = (HousingEstateBean)substitute.getIntent().getParcelableExtra("extraEatateBean");
        // Passing the field's current value as the default keeps its initializer of -1 when the
        // Intent has no "roomNum" extra.
        substitute.roomNum = substitute.getIntent().getIntExtra("roomNum", substitute.roomNum);
    }
}
