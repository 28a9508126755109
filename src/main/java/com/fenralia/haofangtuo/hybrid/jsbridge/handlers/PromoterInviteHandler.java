/*
 * Connects the promoter-invite call to the PromoterInvate service; argument parsing from the URL
 * and the reply to the page are inherited.
 */
package com.fenralia.haofangtuo.hybrid.jsbridge.handlers;

import android.content.Context;

import com.fenralia.haofangtuo.hybrid.H5ServiceHandlers.PromoterInvate;

/**
 * funciton: JS桥方法, 由H5服务 PromoterInvate 处理
 */
public class PromoterInviteHandler extends H5ServiceBridgeHandler {

    public PromoterInviteHandler(Context context) {
        super(context, new PromoterInvate());
    }
}
