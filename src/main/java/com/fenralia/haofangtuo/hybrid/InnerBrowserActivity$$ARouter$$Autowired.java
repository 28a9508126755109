/*
 * Copies the launch extras from the activity's current Intent into its routed fields whenever the
 * router injects it. Boolean and int fields are read with the field's present value as the
 * default, so a missing extra keeps that value. String and parcelable fields are read with no
 * default, so a missing extra sets them to null. It runs on every inject call, so it always
 * reflects whichever Intent the activity holds at that moment.
 */
package com.fenralia.haofangtuo.hybrid;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenralia.haofangtuo.business.pub.entity.QuestionBean;
import com.fenralia.haofangtuo.common.share.ShareEntity;

public class InnerBrowserActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;
  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    InnerBrowserActivity substitute = (InnerBrowserActivity)target;
    substitute.keyCanGoBack = substitute.getIntent().getBooleanExtra("key_can_goBack", substitute.keyCanGoBack);
    substitute.useWebTitle = substitute.getIntent().getBooleanExtra("key_use_webTitle", substitute.useWebTitle);
    substitute.supportZoom = substitute.getIntent().getBooleanExtra("key_is_supportZoom", substitute.supportZoom);
    substitute.loadType = substitute.getIntent().getIntExtra("key_load_type", substitute.loadType);
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
    // With no "_title" extra, this replaces the field's "" initial value with null.
    substitute.title = substitute.getIntent().getStringExtra("_title");
    substitute.url = substitute.getIntent().getStringExtra("_url");
    substitute.shareData = (ShareEntity) substitute.getIntent().getParcelableExtra("share_data");
    substitute.helpData = (QuestionBean) substitute.getIntent().getParcelableExtra("help_data");
    substitute.postData = substitute.getIntent().getStringExtra("post_data");
    substitute.needsNavigationBar = substitute.getIntent().getIntExtra("_needsNavigationBar", substitute.needsNavigationBar);
    substitute.autoId = substitute.getIntent().getStringExtra("auto_id");
    substitute.navReturnFunc = substitute.getIntent().getStringExtra("_needsNavigationReturnFunc");
  }
}
