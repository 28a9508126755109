/*
 * A FrameLayout that can swallow all touch and key input while a flag is set. It intercepts
 * touches so children don't get them, consumes them in onTouchEvent so parents don't get them, and
 * reports key events handled without passing them to children. The flag starts off and changes
 * only through openObstrctModel and closeObstrctModel.
 */
package com.fenralia.haofangtuo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * ObstrctEventFrameLayout描述：可动态设置是否拦截touch和key事件
 */
public class ObstrctEventFrameLayout extends FrameLayout {

    private boolean isOpenObstrctModel=false;
    public ObstrctEventFrameLayout(Context context) {
        super(context);
    }

    public ObstrctEventFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObstrctEventFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isOpenObstrctModel) {
            // Returning true consumes the touch here, so it doesn't bubble up to the parent views.
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (isOpenObstrctModel) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (isOpenObstrctModel) {
            // Intercepting routes the gesture to this view's own onTouchEvent instead of its
            // children, where it is then consumed.
            return true;
        }
        return super.onInterceptTouchEvent(event);
    }
    public void openObstrctModel(){
        isOpenObstrctModel=true;
    }
    public void closeObstrctModel(){
        isOpenObstrctModel=false;
    }
}
