/*
 * Copies launch extras from the target activity's Intent into its fields: "ENTERFLAG",
 * "area_type", "block" and "cityid" fill the matching int fields, and "key_word" fills the
 * keyword.
 */
package com.fenralia.haofangtuo.business.main;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class HftHouseSearchActivity$$ARouter$$Autowired implements ISyringe {
  
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    HftHouseSearchActivity substitute = (HftHouseSearchActivity)target;
    // Each int read passes the field's current value as the default, so a missing extra leaves the
    // field unchanged; the string read has no default and gives null when the extra is absent.
    substitute.enterFlag = substitute.getIntent().getIntExtra("ENTERFLAG", substitute.enterFlag);
    substitute.areaType = substitute.getIntent().getIntExtra("area_type", substitute.areaType);
    substitute.blockId = substitute.getIntent().getIntExtra("block", substitute.blockId);
    substitute.cityId = substitute.getIntent().getIntExtra("cityid", substitute.cityId);
    substitute.keyWord = substitute.getIntent().getStringExtra("key_word");
    
  }
}
