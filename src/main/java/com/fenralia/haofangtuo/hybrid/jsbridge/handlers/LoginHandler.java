/*
 * Passes login calls to a Login service made per handler; the base class parses the URL and
 * returns the reply.
 */
package com.fenralia.haofangtuo.hybrid.jsbridge.handlers;

import android.content.Context;

import com.fenralia.haofangtuo.hybrid.H5ServiceHandlers.Login;

/**
 * funciton: JS桥方法, 由H5服务 Login 处理
 */
public class LoginHandler extends H5ServiceBridgeHandler {

    public LoginHandler(Context context) {
        super(context, new Login());
    }
}
