/*
 * Implements ARouter's ISyringe for RequirementDetailActivity: inject casts the target and copies
 * four intent extras into its fields. The int and boolean reads pass the field's current value as
 * the default, so a missing "action", "want_by_id" or "isOffShelf" extra leaves that field
 * unchanged; on a fresh activity, for example, requireId stays 0. "preview_requirement_info" is
 * read as a Parcelable and becomes null when absent.
 */
package com.fenralia.haofangtuo.business.uc.pubrequirementView;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenralia.haofangtuo.api.order.CustomerRequirementDetailInfo;

public class RequirementDetailActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        RequirementDetailActivity substitute = (RequirementDetailActivity)target;
        substitute.action = substitute.getIntent().getIntExtra("action", substitute.action);
        substitute.requireId = substitute.getIntent().getIntExtra("want_by_id", substitute.requireId);
        substitute.previewInfo = (CustomerRequirementDetailInfo) substitute.getIntent().getParcelableExtra("preview_requirement_info");
        substitute.offShelf = substitute.getIntent().getBooleanExtra("isOffShelf", substitute.offShelf);
    }
}
