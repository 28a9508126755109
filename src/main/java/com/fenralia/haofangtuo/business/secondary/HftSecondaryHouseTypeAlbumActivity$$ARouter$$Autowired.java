/*
 * Injector that copies launch extras onto an HftSecondaryHouseTypeAlbumActivity, looking each one
 * up by its @Autowired name on the activity's Intent.
 */
package com.fenralia.haofangtuo.business.secondary;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenralia.api.entity.pub.HousingEstateBean;

public class HftSecondaryHouseTypeAlbumActivity$$ARouter$$Autowired implements ISyringe {

  private SerializationService serializationService;

  @Override public void inject(Object object) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    HftSecondaryHouseTypeAlbumActivity substitute = (HftSecondaryHouseTypeAlbumActivity)object;
    // There is no fallback here, so housingEstate ends up null when the "estate" extra is absent.
    substitute.housingEstate = (HousingEstateBean)substitute.getIntent().getParcelableExtra("estate");

    // The field's current value is passed as the default, so a missing extra leaves the declared
    // -1 in place.
    substitute.maxSelected = substitute.getIntent().getIntExtra("maxSelected", substitute.maxSelected);

    substitute.roomNum = substitute.getIntent().getIntExtra("roomNum", substitute.roomNum);
  }
}
