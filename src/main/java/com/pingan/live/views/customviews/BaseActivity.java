/*
 * addWaiting closes any indicator already showing before it makes a new one, so repeated calls
 * never stack indicators. It does nothing once the activity is finishing, so no window is shown
 * for a closing screen.
 */
package com.pingan.live.views.customviews;

import com.pingan.jar.widget.ShowChrysanthemum;

/**
 * Base of the live room screens, on the live library's base activity; shows one waiting
 * indicator at a time.
 */
public class BaseActivity extends com.pingan.jar.fragment.BaseActivity {
    private ShowChrysanthemum mWaiting;

    public void addWaiting() {
        if (isFinishing()) {
            return;
        }
        cancelWaiting();
        mWaiting = new ShowChrysanthemum(this);
        mWaiting.show();
    }

    public void cancelWaiting() {
        if (mWaiting != null && mWaiting.isShowing()) {
            mWaiting.close();
        }
    }
}
