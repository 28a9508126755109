/*
 * Copies routed extras from the launching intent of a ChoiceBuildingNumberActivity into its fields
 * when inject is called with that activity. The key each value is read from matches the name given
 * in the field's @Autowired annotation.
 */
package com.fenralia.haofangtuo.business.secondhandhouse;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.fenralia.haofangtuo.api.secondhandhouse.ReturnSecondHandHouseBuildingNumberBean;

public class ChoiceBuildingNumberActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

    @Override public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ChoiceBuildingNumberActivity substitute = (ChoiceBuildingNumberActivity)target;
    // Each int extra falls back to the field's current value when it is absent, so choiceType
    // stays 0 and xiaoquPosition stays -1 unless the caller sets them. The string field and the
    // three parcelable fields become null when their extra is missing.
    substitute.choiceType = substitute.getIntent().getIntExtra("choice_type", substitute.choiceType);
    substitute.xiaoquPosition = substitute.getIntent().getIntExtra("building_number_choice_position_xiaoqu", substitute.xiaoquPosition);
    substitute.loupanIsHaved = substitute.getIntent().getIntExtra("loupan_is_haved", substitute.loupanIsHaved);
    substitute.ownerPhone = substitute.getIntent().getStringExtra("owner_phone");
    substitute.publishJobType = substitute.getIntent().getIntExtra("seconderHandHousePublishJobType", substitute.publishJobType);
    substitute.buildData = (ReturnSecondHandHouseBuildingNumberBean) substitute.getIntent().getParcelableExtra("build_data");
    substitute.unitData = (ReturnSecondHandHouseBuildingNumberBean) substitute.getIntent().getParcelableExtra("unit_data");
    substitute.roomData = (ReturnSecondHandHouseBuildingNumberBean) substitute.getIntent().getParcelableExtra("room_data");
    }
}
