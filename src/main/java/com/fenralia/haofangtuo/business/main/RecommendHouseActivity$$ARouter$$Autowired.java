/*
 * Copies the city_id, layout_type, min_price and max_price intent extras into the matching fields
 * of the activity, and keeps a field's current value when its extra is absent.
 */
package com.fenralia.haofangtuo.business.main;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class RecommendHouseActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a RecommendHouseActivity, or the cast throws ClassCastException.
    RecommendHouseActivity substitute = (RecommendHouseActivity) target;
    substitute.cityId = substitute.getIntent().getIntExtra("city_id", substitute.cityId);
    substitute.layoutType = substitute.getIntent().getIntExtra("layout_type", substitute.layoutType);
    substitute.minPrice = substitute.getIntent().getIntExtra("min_price", substitute.minPrice);
    substitute.maxPrice = substitute.getIntent().getIntExtra("max_price", substitute.maxPrice);
  }
}
