/*
 * Fills the routed fields of the group-name settings activity from its launch intent. inject
 * parses the "room" string extra into chatGroup through the router's serialization service when
 * one is registered. Otherwise it only logs an error and leaves chatGroup as it was.
 */
package com.fenralia.haofangtuo.business.wechatCircle.activity;

import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.gotye.api.GotyeGroup;

public class WechatCircleNameSettingAcitvity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        // The service is looked up again on every inject call rather than kept from an earlier
        // call.
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        WechatCircleNameSettingAcitvity substitute = (WechatCircleNameSettingAcitvity) target;
        if (null != serializationService) {
            substitute.chatGroup = (GotyeGroup) serializationService.parseObject(substitute.getIntent().getStringExtra("room"),
                    new TypeWrapper<GotyeGroup>() {
                    }.getType());
        } else {
            Log.e("ARouter::", "You want automatic inject the field 'chatGroup' in class 'WechatCircleNameSettingAcitvity' , then you should implement 'SerializationService' to support object auto inject!");
        }

        substitute.groupName = substitute.getIntent().getStringExtra("group_name");
        // A missing extra keeps the field's current value, which is 0 for a freshly created
        // activity.
        substitute.wechatCircleId = substitute.getIntent().getLongExtra("wechat_circle_id", substitute.wechatCircleId);
    }
}
