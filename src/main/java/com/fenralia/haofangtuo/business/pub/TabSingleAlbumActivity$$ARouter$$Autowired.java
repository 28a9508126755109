/*
 * Copies intent extras into TabSingleAlbumActivity's fields when the router injects it. Each int
 * or boolean lookup passes the field's current value as the default, so a missing extra keeps the
 * initial value, such as type staying -1. The string lookup has no default and leaves
 * currentImgUrl null when the extra is absent.
 */
package com.fenralia.haofangtuo.business.pub;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class TabSingleAlbumActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override public void inject(Object target) {
    serializationService = com.alibaba.android.arouter.launcher.ARouter.getInstance().navigation(SerializationService.class);
    TabSingleAlbumActivity substitute = (TabSingleAlbumActivity)target;
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
    substitute.albumId = substitute.getIntent().getIntExtra("", substitute.albumId);
    substitute.currentImagePosition = substitute.getIntent().getIntExtra("current_image_position", substitute.currentImagePosition);
    substitute.imageTotalNum = substitute.getIntent().getIntExtra("image_total_num", substitute.imageTotalNum);
    substitute.currentSelectItem = substitute.getIntent().getIntExtra("current_select_item", substitute.currentSelectItem);
    substitute.currentImgUrl = substitute.getIntent().getStringExtra("current_img_url");
    substitute.showSaveButtonValue = substitute.getIntent().getIntExtra("showsavebutton", substitute.showSaveButtonValue);
    // The same key was read as an int just above; Bundle returns the default for a value of the
    // other type, so at most one of the two fields takes the passed value.
    substitute.showSaveButton = substitute.getIntent().getBooleanExtra("showsavebutton", substitute.showSaveButton);
  }
}
