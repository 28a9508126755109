/*
 * Copies the launching intent's extras into the matching fields of a MapDetailActivity, one key
 * per field, so the activity can read them as plain fields.
 */
package com.fenralia.haofangtuo.business.map;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class MapDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MapDetailActivity substitute = (MapDetailActivity)target;
    // String and Parcelable extras have no default, so a missing key leaves title, centerItem and
    // the louPan strings null.
    substitute.title = substitute.getIntent().getStringExtra("title");
    substitute.centerItem = substitute.getIntent().getParcelableExtra("center_item");
    // Primitive reads pass the field's current value as the default, so a missing key keeps the
    // activity's own value: 0 for type and false for the booleans.
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
    substitute.fromDetailMetro = substitute.getIntent().getBooleanExtra("is_from_detail_metro", substitute.fromDetailMetro);
    substitute.showNavigationBar = substitute.getIntent().getBooleanExtra("is_show_navigation_bar", substitute.showNavigationBar);
    substitute.hideRightLine = substitute.getIntent().getBooleanExtra("hide_right_line_textview", substitute.hideRightLine);
    substitute.louPanDistrict = substitute.getIntent().getStringExtra("hft_map_louPanXianQu");
    substitute.louPanBlock = substitute.getIntent().getStringExtra("hft_map_louPanBanKuai");
    substitute.louPanName = substitute.getIntent().getStringExtra("louPanName");
    substitute.louPanAddress = substitute.getIntent().getStringExtra("louPanAddress");
    substitute.data = substitute.getIntent().getStringExtra("data");
  }
}
