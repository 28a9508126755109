/*
 * Wraps a platform Toast so that each message made here appears at the bottom centre, raised by
 * 150 dp. Static helpers build and show short or long messages through the context held by Env.
 * debugShowToast shows a "[debug]:"-prefixed message only when log printing is on.
 */
package com.common.livestream.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import com.common.livestream.env.Env;
import com.common.livestream.log.XCLogConfig;

/**
 * Description: instead the system Toast<br>
 */
public class XCToast {

    public static final int LENGTH_SHORT = Toast.LENGTH_SHORT;
    public static final int LENGTH_LONG  = Toast.LENGTH_LONG;

    private Toast mToast;

    protected XCToast(Context context, CharSequence text, int duration) {
        mToast = Toast.makeText(context, text, duration);
        // The 150 dp offset is converted to pixels with Env's context, not the context passed in.
        mToast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, DipPixelUtil.dip2px(Env.getContext(), 150F));
    }

    public static XCToast makeText(Context context, CharSequence text, int duration) {
        return new XCToast(context, text, duration);
    }

    public static XCToast makeText(Context context, int resId, int duration) {
        // The resource text is looked up through Env's context, while the passed context only
        // creates the toast.
        Context outerContext = Env.getContext();
        CharSequence text = outerContext.getText(resId);
        return new XCToast(context, text, duration);
    }

    public void show() {
        if(null != mToast) {
            mToast.show();
        }
    }

    public static void showToast(String msg) {
        XCToast.makeText(Env.getContext(), msg, XCToast.LENGTH_SHORT).show();
    }

    public static void showToastL(String msg) {
        XCToast.makeText(Env.getContext(), msg, XCToast.LENGTH_LONG).show();
    }

    public static void debugShowToast(String msg){
        // With no Env context this throws, carrying the message, instead of showing anything.
        if(Env.getContext() == null){
            throw  new RuntimeException(" --- "+ msg);
        }

        if(XCLogConfig.printLog()) {
            XCToast.makeText(Env.getContext(),"[debug]:" + msg, XCToast.LENGTH_SHORT).show();
        }
    }

    public void setText(String text) {
        if(null != mToast) {
            mToast.setText(text);
        }
    }
}
