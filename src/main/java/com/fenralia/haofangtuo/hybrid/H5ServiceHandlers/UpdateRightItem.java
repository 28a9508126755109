/*
 * Forwards the icon and funname strings from the bundle to the right title-bar item of the hosting
 * InnerBrowserActivity, passing them through unchanged, nulls included. Any other context makes
 * the request a no-op.
 */
package com.fenralia.haofangtuo.hybrid.H5ServiceHandlers;

import android.content.Context;
import android.os.Bundle;

import com.fenralia.haofangtuo.business.pub.InnerBrowserActivity;
import com.fenralia.haofangtuo.hybrid.BaseHftH5ServiceHandler;

public class UpdateRightItem extends BaseHftH5ServiceHandler {

    @Override
    public void onHandle(Context context, Bundle args) {
        if(context instanceof InnerBrowserActivity){
            String icon = args.getString("icon");
            String funname = args.getString("funname");
            ((InnerBrowserActivity) context).setRightItem(icon, funname);
        }
    }
}
