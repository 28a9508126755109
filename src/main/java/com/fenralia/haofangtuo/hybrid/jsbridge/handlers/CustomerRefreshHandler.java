/*
 * Posts an INTENTION_CUSTOMER_REFRESH action on the default EventBus for its subscribers, then
 * closes the hosting InnerBrowserActivity without answering the callback.
 */
package com.fenralia.haofangtuo.hybrid.jsbridge.handlers;

import android.content.Context;

import com.fenralia.haofangtuo.eventbusbean.EventActionBean;
import com.fenralia.haofangtuo.hybrid.InnerBrowserActivity;
import com.fenralia.haofangtuo.hybrid.jsbridge.JsBridgeHandler;
import com.fenralia.haofangtuo.hybrid.jsbridge.JsCallback;

import org.greenrobot.eventbus.EventBus;

/**
 * 通知刷新意向客户并关闭当前页面
 */
public class CustomerRefreshHandler extends JsBridgeHandler {

    public CustomerRefreshHandler(Context context) {
        super(context);
    }

    @Override
    public void handle(String url, JsCallback callback) {
        EventActionBean eventActionBean = new EventActionBean("INTENTION_CUSTOMER_REFRESH");
        // The event is posted before finish(), so subscribers receive it even when the context is
        // not an InnerBrowserActivity and nothing gets closed.
        EventBus.getDefault().post(eventActionBean);
        if(context instanceof InnerBrowserActivity){
            ((InnerBrowserActivity) context).finish();
        }
    }
}
