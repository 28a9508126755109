/*
 * Screens without a title bar. The window is made full screen first when asked, then the base
 * class sets up the app, user and stack, and only then is the layout set.
 */
package com.fenralia.haofangtuo.base;

import android.os.Bundle;
import android.view.WindowManager;

/**
 * 无标题栏的界面基类：布局全部由子类的 getLayoutId 给出
 */
public abstract class BaseHftNoTitleActivity extends BaseHftActivity {

    /** 0 when the subclass sets its content itself. */
    protected int getLayoutId() {
        return 0;
    }

    /** Full-screen screens hide the status bar. */
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (isFullScreen()) {
            // The window flags are set before super.onCreate and setContentView, while the window
            // has no content yet.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        super.onCreate(savedInstanceState);
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }
    }
}
