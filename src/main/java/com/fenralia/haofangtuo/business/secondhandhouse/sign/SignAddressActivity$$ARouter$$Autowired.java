/*
 * Fills a SignAddressActivity's routed fields from its launching Intent: the parcelable extra
 * "newadress" goes to newAddress and the int extra "_editType" goes to editType.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.sign;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenralia.haofangtuo.api.secondhandhouse.NewAdressBean;

public class SignAddressActivity$$ARouter$$Autowired implements ISyringe {
   
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        SignAddressActivity substitute = (SignAddressActivity) target;
        substitute.newAddress = (NewAdressBean) substitute.getIntent().getParcelableExtra("newadress");
        // The field's current value is passed as the default, so a missing "_editType" extra
        // leaves editType at its declared 111.
        substitute.editType = substitute.getIntent().getIntExtra("_editType", substitute.editType);
   }
}
