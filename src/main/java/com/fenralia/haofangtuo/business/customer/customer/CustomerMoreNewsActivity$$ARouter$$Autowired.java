/*
 * Copies extras from the target activity's launching Intent into its annotated fields, one extra
 * key per field, so the activity can read its incoming filter and contact values as plain fields.
 * Each string read takes the extra as it is, so a missing key leaves null. Each int read passes
 * the field's current value as the default, so a missing key keeps the initializer, which is -1
 * for every int field the activity declares.
 */
package com.fenralia.haofangtuo.business.customer.customer;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CustomerMoreNewsActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        // The cast requires the target to be a CustomerMoreNewsActivity; any other object raises
        // ClassCastException before any field is set.
        CustomerMoreNewsActivity substitute = (CustomerMoreNewsActivity)target;
        substitute.minPrice = substitute.getIntent().getStringExtra("min_price");
substitute.maxPrice = substitute.getIntent().getStringExtra("max_price");
substitute.minArea = substitute.getIntent().getStringExtra("min_area");
substitute.maxArea = substitute.getIntent().getStringExtra("max_area");
substitute.layoutId = substitute.getIntent().getIntExtra("layout", substitute.layoutId);
substitute.decorationType = substitute.getIntent().getIntExtra("decoration_list", substitute.decorationType);
substitute.purpose = substitute.getIntent().getIntExtra("purpose", substitute.purpose);
substitute.areaList = substitute.getIntent().getStringExtra("area_list");
substitute.houseTypeList = substitute.getIntent().getStringExtra("house_type_list");
substitute.floorList = substitute.getIntent().getStringExtra("floor_list");
substitute.wechat = substitute.getIntent().getStringExtra("wechat");
substitute.source = substitute.getIntent().getIntExtra("source", substitute.source);
substitute.profession = substitute.getIntent().getIntExtra("profession", substitute.profession);
substitute.houseCount = substitute.getIntent().getIntExtra("house_count", substitute.houseCount);
substitute.householdType = substitute.getIntent().getIntExtra("household_type", substitute.householdType);
substitute.marriage = substitute.getIntent().getIntExtra("marriage", substitute.marriage);
substitute.otherName = substitute.getIntent().getStringExtra("otherName");
substitute.otherMobileOne = substitute.getIntent().getStringExtra("other_mobile_1");
substitute.otherMobileTwo = substitute.getIntent().getStringExtra("other_mobile_2");
    }
}
