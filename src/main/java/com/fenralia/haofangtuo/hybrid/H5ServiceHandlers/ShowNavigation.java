/*
 * Shows the title bar of the hosting InnerBrowserActivity; when the context is any other kind, the
 * request is ignored and nothing is shown.
 */
package com.fenralia.haofangtuo.hybrid.H5ServiceHandlers;

import android.content.Context;
import android.os.Bundle;

import com.fenralia.haofangtuo.business.pub.InnerBrowserActivity;
import com.fenralia.haofangtuo.hybrid.BaseHftH5ServiceHandler;

public class ShowNavigation extends BaseHftH5ServiceHandler {

    @Override
    public void onHandle(Context context, Bundle args) {
        if(context instanceof InnerBrowserActivity){
            ((InnerBrowserActivity) context).showTitleBar();
        }
    }
}
