/*
 * Fills SearchEstateActivity's router-injected fields from its launch intent. If an extra is
 * missing, the field keeps its current value.
 */
package com.fenralia.haofangtuo.business.pub.util;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class SearchEstateActivity$$ARouter$$Autowired implements ISyringe {

    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        // Looks up the serialization service on each inject call; the two fields below do not use
        // it.
        serializationService = com.alibaba.android.arouter.launcher.ARouter.getInstance().navigation(SerializationService.class);
        SearchEstateActivity substitute = (SearchEstateActivity) target;
        // The field's own value is passed as the default, so pageType stays 2 and startForResult
        // stays false when the extra is absent.
        substitute.pageType = substitute.getIntent().getIntExtra("pagetype", substitute.pageType);
        substitute.startForResult = substitute.getIntent().getBooleanExtra("isStartForResult", substitute.startForResult);
    }
}
