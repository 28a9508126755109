/*
 * Copies the "mobile" string extra of the target activity's launching intent into its mobile
 * field; inject must receive an HftFindPasswordActivity, or the cast throws ClassCastException.
 */
package com.fenralia.haofangtuo.business.uc;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class HftFindPasswordActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        HftFindPasswordActivity substitute = (HftFindPasswordActivity)target;
        substitute.mobile = substitute.getIntent().getStringExtra("mobile");
    }
}
