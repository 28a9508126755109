/*
 * Copies two launching-Intent extras into an EsfPushRresultActivity passed to inject: the
 * "hft_page_reference" string and the "esf_push_success_bean_data" parcelable. Each call also
 * looks up the router's SerializationService.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.taskorderpool;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class EsfPushRresultActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        EsfPushRresultActivity substitute = (EsfPushRresultActivity)target;
        substitute.pageReference = substitute.getIntent().getStringExtra("hft_page_reference");
        
        substitute.successBean = substitute.getIntent().getParcelableExtra("esf_push_success_bean_data");
        
    }
}
