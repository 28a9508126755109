package com.fenralia.haofangtuo.hybrid.jsbridge.handlers;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.fenralia.haofangtuo.eventbusbean.AddressBookEventBean;
import com.fenralia.haofangtuo.hybrid.HftH5CallbackEntity;
import com.fenralia.haofangtuo.hybrid.jsbridge.JsBridgeHandler;
import com.fenralia.haofangtuo.hybrid.jsbridge.JsCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * funciton: 选择通讯录
 *
 */

public class AddressBookHandler extends JsBridgeHandler {
    private Activity activity;
    private JsCallback callback;

    public AddressBookHandler(Context context) {
        super(context);
        this.activity = (Activity) context;
        EventBus.getDefault().register(this);
    }

    @Override
    public void handle(String json, JsCallback callback) {
        this.callback = callback;
        ARouter.getInstance().build("/view/addressBook").navigation();
    }

    @Subscribe
    public void onEvent(AddressBookEventBean eventBean) {
        HftH5CallbackEntity ret = new HftH5CallbackEntity();
        AddressBookEventBean data = new AddressBookEventBean();

        data.setsName(TextUtils.isEmpty(eventBean.getsName()) ? "" : eventBean.getsName());
        data.setsMobile(TextUtils.isEmpty(eventBean.getsMobile()) ? "" : eventBean.getsMobile());

        ret.setData(data);
        callback.onResult(JSON.toJSONString(ret));
    }
}
