/*
 * Copies two launch extras from the Intent into a SearchCommunityActivity: the parcelable under
 * "community_selections_data" goes to selectionData, and the int under
 * "community_selections_count" goes to selectionLimit.
 */
package com.fenralia.haofangtuo.business.user;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenralia.haofangtuo.api.pub.SelectionBean;

public class SearchCommunityActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SearchCommunityActivity substitute = (SearchCommunityActivity) target;
    substitute.selectionData = substitute.getIntent().getParcelableExtra("community_selections_data");
    // When the count extra is absent, getIntExtra returns the field's current value, so the
    // initializer of 5 in the activity stays in force.
    substitute.selectionLimit = substitute.getIntent().getIntExtra("community_selections_count", substitute.selectionLimit);

  }
}
