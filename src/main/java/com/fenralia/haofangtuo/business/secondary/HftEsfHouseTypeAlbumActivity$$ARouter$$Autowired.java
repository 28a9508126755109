/*
 * Copies the int intent extras "maxSelected", "selectedNum" and "currentItem" into the matching
 * fields of HftEsfHouseTypeAlbumActivity. Each field's present value is the default, so a missing
 * extra leaves that field unchanged.
 */
package com.fenralia.haofangtuo.business.secondary;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class HftEsfHouseTypeAlbumActivity$$ARouter$$Autowired implements ISyringe {

  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    HftEsfHouseTypeAlbumActivity substitute = (HftEsfHouseTypeAlbumActivity)target;
    substitute.maxSelected = substitute.getIntent().getIntExtra("maxSelected", substitute.maxSelected);
    substitute.selectedNum = substitute.getIntent().getIntExtra("selectedNum", substitute.selectedNum);
    substitute.currentItem = substitute.getIntent().getIntExtra("currentItem", substitute.currentItem);
  }
}
