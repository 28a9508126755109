/*
 * Passes the context and a new UploadImage instance to H5ServiceBridgeHandler, so every handler
 * gets its own service object.
 */
package com.fenralia.haofangtuo.hybrid.jsbridge.handlers;

import android.content.Context;

import com.fenralia.haofangtuo.hybrid.H5ServiceHandlers.UploadImage;

/**
 * funciton: JS桥方法, 由H5服务 UploadImage 处理
 */
public class UploadImageHandler extends H5ServiceBridgeHandler {

    public UploadImageHandler(Context context) {
        super(context, new UploadImage());
    }
}
