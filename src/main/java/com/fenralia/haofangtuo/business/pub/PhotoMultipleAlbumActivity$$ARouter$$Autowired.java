/*
 * When ARouter injects PhotoMultipleAlbumActivity, this copies four launch-intent extras into its
 * fields. Each int read passes the field's current value as its default, so a missing key leaves
 * that field as it was.
 */
package com.fenralia.haofangtuo.business.pub;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PhotoMultipleAlbumActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PhotoMultipleAlbumActivity substitute = (PhotoMultipleAlbumActivity)target;
    // These fields have no initializers, so an absent int extra leaves them at 0; for example,
    // maxSelected becomes 0.
    substitute.maxSelected = substitute.getIntent().getIntExtra("maxSelected", substitute.maxSelected);
    substitute.selectedNum = substitute.getIntent().getIntExtra("selectedNum", substitute.selectedNum);
    substitute.currentItem = substitute.getIntent().getIntExtra("currentItem", substitute.currentItem);
    // Null when the "bundle" extra is missing, which later fails in initViews.
    substitute.extraBundle = substitute.getIntent().getParcelableExtra("bundle");
  }
}
