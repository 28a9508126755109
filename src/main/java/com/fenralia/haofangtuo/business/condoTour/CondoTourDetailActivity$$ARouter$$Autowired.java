package com.fenralia.haofangtuo.business.condoTour;

import com.alibaba.android.arouter.a.a;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.g;

public class CondoTourDetailActivity$$ARouter$$Autowired implements g {

    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = a.a().a(SerializationService.class);
        CondoTourDetailActivity substitute = (CondoTourDetailActivity)target;
        substitute.lineId = substitute.getIntent().getIntExtra("line_id", substitute.lineId);

    }
}
