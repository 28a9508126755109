/*
 * Routes save-image calls to a SaveImage service; query parameters reach it as a Bundle and its
 * reply returns as JSON.
 */
package com.fenralia.haofangtuo.hybrid.jsbridge.handlers;

import android.content.Context;

import com.fenralia.haofangtuo.hybrid.H5ServiceHandlers.SaveImage;

/**
 * funciton: JS桥方法, 由H5服务 SaveImage 处理
 */
public class SaveImageHandler extends H5ServiceBridgeHandler {

    public SaveImageHandler(Context context) {
        super(context, new SaveImage());
    }
}
