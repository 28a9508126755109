/*
 * Gives finance-open calls to a FinanceOpen service created with the handler; the base class turns
 * the URL into arguments and replies.
 */
package com.fenralia.haofangtuo.hybrid.jsbridge.handlers;

import android.content.Context;

import com.fenralia.haofangtuo.hybrid.H5ServiceHandlers.FinanceOpen;

/**
 * funciton: JS桥方法, 由H5服务 FinanceOpen 处理
 */
public class FinanceOpenHandler extends H5ServiceBridgeHandler {

    public FinanceOpenHandler(Context context) {
        super(context, new FinanceOpen());
    }
}
