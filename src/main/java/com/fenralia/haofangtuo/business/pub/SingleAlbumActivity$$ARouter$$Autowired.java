/*
 * When ARouter injects SingleAlbumActivity, this copies nine launch-intent extras into its fields.
 * Each read passes the field's current value as its default, so a missing key keeps the field's
 * initializer; for example, type, width and height stay -1 and canEdit stays false.
 */
package com.fenralia.haofangtuo.business.pub;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SingleAlbumActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SingleAlbumActivity substitute = (SingleAlbumActivity)target;
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
    substitute.id = substitute.getIntent().getIntExtra("id", substitute.id);
    substitute.currentPosition = substitute.getIntent().getIntExtra("current_image_position", substitute.currentPosition);
    substitute.totalImageNum = substitute.getIntent().getIntExtra("image_total_num", substitute.totalImageNum);
    // Read as an int, so an extra of another type under "showsavebutton" falls back to the
    // default.
    substitute.showSaveButton = substitute.getIntent().getIntExtra("showsavebutton", substitute.showSaveButton);
    substitute.bigImageWidth = substitute.getIntent().getIntExtra("key_big_image_width", substitute.bigImageWidth);
    // Keys are case-sensitive: the width key is lower case and the height key upper case, and
    // callers must match each exactly.
    substitute.bigImageHeight = substitute.getIntent().getIntExtra("KEY_BIG_IMAGE_HEIGHT", substitute.bigImageHeight);
    substitute.displayDelete = substitute.getIntent().getBooleanExtra("key_is_display_dlete", substitute.displayDelete);
    substitute.canEdit = substitute.getIntent().getBooleanExtra("key_can_edit", substitute.canEdit);
  }
}
