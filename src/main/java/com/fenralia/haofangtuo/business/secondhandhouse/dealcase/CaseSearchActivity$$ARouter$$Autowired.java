/*
 * Copies intent extras into a CaseSearchActivity's routed fields when inject runs. Each int extra
 * falls back to the field's current value, so an absent extra keeps the default (enterFlag stays
 * 5). key_word has no fallback and becomes null when absent.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.dealcase;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class CaseSearchActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = com.alibaba.android.arouter.launcher.ARouter.getInstance().navigation(SerializationService.class);
        CaseSearchActivity substitute = (CaseSearchActivity)target;
        substitute.enterFlag = substitute.getIntent().getIntExtra("ENTERFLAG", substitute.enterFlag);
        substitute.areaType = substitute.getIntent().getIntExtra("area_type", substitute.areaType);
        substitute.block = substitute.getIntent().getIntExtra("block", substitute.block);
        substitute.cityId = substitute.getIntent().getIntExtra("cityid", substitute.cityId);
        substitute.keyWord = substitute.getIntent().getStringExtra("key_word");
    }
}
