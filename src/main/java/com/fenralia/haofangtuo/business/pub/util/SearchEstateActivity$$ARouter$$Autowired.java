package com.fenralia.haofangtuo.business.pub.util;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.g;

/**
 * Fills pageType and startForResult from intent extras and keeps their field defaults when an
 * extra is absent.
 */
public class SearchEstateActivity$$ARouter$$Autowired implements g {

    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = com.alibaba.android.arouter.a.a.a().a(SerializationService.class);
        SearchEstateActivity substitute = (SearchEstateActivity) target;
        substitute.pageType = substitute.getIntent().getIntExtra("pagetype", substitute.pageType);
        substitute.startForResult = substitute.getIntent().getBooleanExtra("isStartForResult", substitute.startForResult);
    }
}
