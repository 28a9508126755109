/*
 * Adds nothing to FileDisplayHandler, so open-PPT calls behave exactly like file-display calls.
 */
package com.fenralia.haofangtuo.hybrid.jsbridge.handlers;

import android.content.Context;

/**
 * funciton: 打开PPT等文件, 与 FileDisplayHandler 相同
 */
public class OpenPptHandler extends FileDisplayHandler {

    public OpenPptHandler(Context context) {
        super(context);
    }
}
