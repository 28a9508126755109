/*
 * Copies the Intent extras of an EsfPushAddressActivity handed to inject into its fields, one
 * extra per field. Int and boolean extras fall back to the field's current value when the extra is
 * absent, so initializers such as -1 survive. The parcelable and string extras become null when
 * absent.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.taskorderpool;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class EsfPushAddressActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        EsfPushAddressActivity substitute = (EsfPushAddressActivity)target;
        substitute.choiceType = substitute.getIntent().getIntExtra("choice_type", substitute.choiceType);
        substitute.buildData = substitute.getIntent().getParcelableExtra("build_data");
        substitute.unitData = substitute.getIntent().getParcelableExtra("unit_data");
        substitute.roomData = substitute.getIntent().getParcelableExtra("room_data");
        substitute.loupanIsHaved = substitute.getIntent().getIntExtra("loupan_is_haved", substitute.loupanIsHaved);
        substitute.loupanIsUserChanged = substitute.getIntent().getBooleanExtra("loupan_is_user_changed", substitute.loupanIsUserChanged);
        // The key carries a "_xiaoqu" suffix that the field name lacks, so a sender must use this
        // exact key or the field keeps its default.
        substitute.buildingNumberChoicePosition = substitute.getIntent().getIntExtra("building_number_choice_position_xiaoqu", substitute.buildingNumberChoicePosition);
        substitute.ownerPhone = substitute.getIntent().getStringExtra("owner_phone");
        substitute.publishJobType = substitute.getIntent().getIntExtra("seconderHandHousePublishJobType", substitute.publishJobType);
    }
}
