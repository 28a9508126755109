/*
 * Copies the pagetype, isStartForResult and cityId intent extras into the matching fields of the
 * PublishSearchActivity passed as target. Each read passes the field's current value as its
 * default, so an absent extra keeps the initializer value, such as pageType 2.
 */
package com.fenralia.haofangtuo.business.secondhandhouse;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PublishSearchActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);

        PublishSearchActivity substitute = (PublishSearchActivity) target;
        substitute.pageType = substitute.getIntent().getIntExtra("pagetype", substitute.pageType);
        substitute.isStartForResult = substitute.getIntent().getBooleanExtra("isStartForResult", substitute.isStartForResult);
        substitute.cityId = substitute.getIntent().getIntExtra("cityId", substitute.cityId);
    }
}
