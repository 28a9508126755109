/*
 * Copies navigation extras into HftRegisterActivity. inject casts the target, then sets
 * isFromLogin from the boolean extra, keeping the field's current value when that extra is absent.
 * It sets mobile from the string extra, which is null when absent.
 */
package com.fenralia.haofangtuo.business.user;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class HftRegisterActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = com.alibaba.android.arouter.launcher.ARouter.getInstance().navigation(SerializationService.class);
        HftRegisterActivity hftRegisterActivity = (HftRegisterActivity) target;
        hftRegisterActivity.isFromLogin = hftRegisterActivity.getIntent().getBooleanExtra("isFromLogin", hftRegisterActivity.isFromLogin);
    hftRegisterActivity.mobile=hftRegisterActivity.getIntent().getStringExtra("mobile"); }
}
