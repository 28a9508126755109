package com.fenralia.haofangtuo.business.secondhandhouse.sign;

import com.alibaba.android.arouter.a.a;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.g;
import com.fenralia.haofangtuo.api.secondhandhouse.submitsign.HouseResourceBean;

public class HouseResourceAddActivity$$ARouter$$Autowired implements g {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        // The serialization service is fetched but not used for this Parcelable field.
        serializationService = a.a().a(SerializationService.class);
        HouseResourceAddActivity substitute = (HouseResourceAddActivity)target;
        substitute.houseResourceBean = (HouseResourceBean) substitute.getIntent().getParcelableExtra("house_resource_bean");
    }
}
