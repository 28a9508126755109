/*
 * Closes the H5 page by first posting an INTENTION_CUSTOMER_REFRESH event on the default EventBus
 * and then finishing the hosting InnerBrowserActivity. The event is posted even when the context
 * is another kind and nothing is finished.
 */
package com.fenralia.haofangtuo.hybrid.H5ServiceHandlers;

import android.content.Context;
import android.os.Bundle;

import com.fenralia.haofangtuo.business.pub.InnerBrowserActivity;
import com.fenralia.haofangtuo.eventbusbean.EventActionBean;
import com.fenralia.haofangtuo.hybrid.BaseHftH5ServiceHandler;

import de.greenrobot.event.EventBus;

public class ViewExit extends BaseHftH5ServiceHandler {

    @Override
    public void onHandle(Context context, Bundle args) {
        EventActionBean event = new EventActionBean("INTENTION_CUSTOMER_REFRESH");
        EventBus.getDefault().post(event);
        if(context instanceof InnerBrowserActivity){
            ((InnerBrowserActivity) context).finish();
        }
    }
}
