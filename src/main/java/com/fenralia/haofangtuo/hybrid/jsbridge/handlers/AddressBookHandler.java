/*
 * Lets the page pick a contact. handle stores the callback and routes to the address-book screen.
 * A later AddressBookEventBean posted on the default EventBus is turned into a JSON reply. The
 * constructor registers with EventBus and adds an application-wide lifecycle listener that
 * unregisters both when the owning activity is destroyed. Only the callback from the most recent
 * handle call is kept, so each event answers that request.
 */
package com.fenralia.haofangtuo.hybrid.jsbridge.handlers;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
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
    /**
     * The context cast to Activity; the constructor throws ClassCastException if given any other
     * Context.
     */
    private Activity activity;
    private JsCallback callback;

    public AddressBookHandler(Context context) {
        super(context);
        this.activity = (Activity) context;
        EventBus.getDefault().register(this);
        activity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity a, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity a) {
            }

            @Override
            public void onActivityResumed(Activity a) {
            }

            @Override
            public void onActivityPaused(Activity a) {
            }

            @Override
            public void onActivityStopped(Activity a) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity a, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity a) {
                // Every activity in the app reports here, so only the one this handler was built
                // for ends the EventBus subscription and removes this listener.
                if (a == activity) {
                    EventBus.getDefault().unregister(AddressBookHandler.this);
                    a.getApplication().unregisterActivityLifecycleCallbacks(this);
                }
            }
        });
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

        // A null or empty name or mobile becomes an empty string, so the JSON always carries both
        // fields.
        data.setsName(TextUtils.isEmpty(eventBean.getsName()) ? "" : eventBean.getsName());
        data.setsMobile(TextUtils.isEmpty(eventBean.getsMobile()) ? "" : eventBean.getsMobile());

        ret.setData(data);
        callback.onResult(JSON.toJSONString(ret));
    }
}
