/*
 * Copies the "type" and "key_word" intent extras into the activity's searchType and keyWord fields
 * when inject runs. A missing "type" keeps the field's current value, while a missing "key_word"
 * sets keyWord to whatever getStringExtra returns for an absent key, which is null.
 */
package com.fenralia.haofangtuo.business.main;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class MainPageSearchMoreListActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        MainPageSearchMoreListActivity substitute = (MainPageSearchMoreListActivity)target;
        substitute.searchType = substitute.getIntent().getIntExtra("type", substitute.searchType);
        substitute.keyWord = substitute.getIntent().getStringExtra("key_word");
    }
}
