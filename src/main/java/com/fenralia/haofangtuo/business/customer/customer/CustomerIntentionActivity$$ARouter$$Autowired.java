/*
 * Copies the launch Intent's extras into the matching fields of a CustomerIntentionActivity, using
 * the same key names that its fields declare. Calling inject must happen before the activity reads
 * those fields. A missing string extra sets its field to null, while a missing int extra leaves
 * the field's current value in place.
 */
package com.fenralia.haofangtuo.business.customer.customer;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class CustomerIntentionActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = com.alibaba.android.arouter.launcher.ARouter.getInstance().navigation(SerializationService.class);
        // The target must be a CustomerIntentionActivity; any other object makes this cast throw
        // ClassCastException.
        CustomerIntentionActivity substitute = (CustomerIntentionActivity) target;
        // getStringExtra returns null for an absent key, so each string field is overwritten even
        // when the caller sent nothing.
        substitute.minPrice = substitute.getIntent().getStringExtra("min_price");
        substitute.maxPrice = substitute.getIntent().getStringExtra("max_price");
        substitute.minArea = substitute.getIntent().getStringExtra("min_area");
        substitute.maxArea = substitute.getIntent().getStringExtra("max_area");
        // The current field value is passed as the fallback, so an absent key keeps the declared
        // -1 instead of turning into 0.
        substitute.layout = substitute.getIntent().getIntExtra("layout", substitute.layout);
        substitute.decoration = substitute.getIntent().getIntExtra("decoration_list", substitute.decoration);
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
        substitute.otherMobile1 = substitute.getIntent().getStringExtra("other_mobile_1");
        substitute.otherMobile2 = substitute.getIntent().getStringExtra("other_mobile_2");
    }
}
