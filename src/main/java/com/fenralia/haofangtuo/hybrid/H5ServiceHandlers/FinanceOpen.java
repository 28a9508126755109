/*
 * Logs an analytics event. Then, when the page passes a non-empty _finance_id, it broadcasts an
 * open action carrying that id as an int under key_hfb_id.
 */
package com.fenralia.haofangtuo.hybrid.H5ServiceHandlers;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.hybrid.BaseHftH5ServiceHandler;

public class FinanceOpen extends BaseHftH5ServiceHandler {

    @Override
    public void onHandle(Context context, Bundle bundle) {
        // Logged on every call, even when no id follows.
        StatisHelper.onEvent(context, "JR_dexin_open", "JR_dexin_open");
        String financeIdStr = bundle.getString("_finance_id");
        if (!TextUtils.isEmpty(financeIdStr)) {
            // A non-numeric id throws NumberFormatException here, so no broadcast is sent.
            int financeId = Integer.parseInt(financeIdStr);
            Intent intent = new Intent("com.fenralia.haofang.action.broadcast.hfb.open");
            intent.putExtra("key_hfb_id", financeId);
            context.sendBroadcast(intent);
        }
    }
}
