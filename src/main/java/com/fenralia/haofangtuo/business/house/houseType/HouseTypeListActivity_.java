/*
 * Extends HouseTypeListActivity to read loupanId from the launching intent under the key
 * key_loupan_id, bind the title bar, tab strip, error layout and pager once a layout is set, and
 * move UI calls onto the main thread. During onCreate viewHelper is the current notifier, so
 * injectDependencies registers this activity on it and sets app and loupanId before the base
 * onCreate sets its layout. Each setContentView override then calls onViewChanged, which fills the
 * view fields and attaches the back and right click handlers. The show, hide and dismiss overrides
 * call the base method directly on the main thread and post it to uiHandler from any other thread.
 */
package com.fenralia.haofangtuo.business.house.houseType;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.melbetor.android.library.util.icon.Icon;
import com.fenralia.haofangtuo.common.widget.PagerSlidingTabStrip;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HouseTypeListActivity_
    extends HouseTypeListActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Receives this activity as its view listener in injectDependencies. The setContentView
     * overrides notify it directly, so later layout changes still reach onViewChanged after
     * onCreate has restored the previous notifier.
     */
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so posted calls run on the UI thread no matter which thread posts
     * them.
     */
    private Handler uiHandler = new Handler(Looper.getMainLooper());

    private void injectDependencies(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Assigned before the base onCreate runs, so code there already sees app.
        app = App_.getInstance();
        readIntentParams();
    }

    private void readIntentParams() {
        // The URI query is read first and the extras after it, so an extra under key_loupan_id
        // overrides the URI value. For example, a URI with key_loupan_id=5 and an extra of 9 gives
        // loupanId 9.
        Uri data = getIntent().getData();
        if ((data!= null)&&(data.getQueryParameterNames().size()> 0)) {
            if (data.getQueryParameterNames().contains("key_loupan_id")) {
                // A non-numeric value such as key_loupan_id=x throws. The trace is printed and
                // loupanId keeps its prior value.
                try {
                    loupanId = Integer.parseInt(data.getQueryParameter("key_loupan_id"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        Bundle extras = getIntent().getExtras();
        // If the key is absent, loupanId is not reset, so a later intent without it keeps the
        // earlier id. If the key holds a non-int value, getInt returns 0.
        if ((extras!= null)&&extras.containsKey("key_loupan_id")) {
            loupanId = extras.getInt("key_loupan_id");
        }
    }

    @Override
    public void showLoadingDialog(final int strId, final boolean cancelable, final String[] objects) {
        // From a worker thread the call is queued and this method returns at once, so the dialog
        // is shown only when the main looper reaches the post.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingDialog(strId, cancelable, objects);
            return ;
        } else {
            uiHandler.post(new Runnable() {

                @Override
                public void run() {
                    // Calling the base through the qualified super goes straight to the real
                    // implementation, so the posted run cannot loop back into this override.
                    HouseTypeListActivity_.super.showLoadingDialog(strId, cancelable, objects);
                }

            }
            );
            return ;
        }
    }

    @Override
    public void showLoading(final int strId, final String[] objects) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading(strId, objects);
            return ;
        } else {
            uiHandler.post(new Runnable() {

                @Override
                public void run() {
                    HouseTypeListActivity_.super.showLoading(strId, objects);
                }

            }
            );
            return ;
        }
    }

    @Override
    public void showToast(final String message, final int duration, final Icon[] icons) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(message, duration, icons);
            return ;
        } else {
            uiHandler.post(new Runnable() {

                @Override
                public void run() {
                    // The message, duration and icons array reference are captured when posting.
                    // Edits to the array before the post runs are still seen, since the array is
                    // not copied.
                    HouseTypeListActivity_.super.showToast(message, duration, icons);
                }

            }
            );
            return ;
        }
    }

    @Override
    public void showConfirm(final String title, final String message, final android.content.DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, message, listener);
            return ;
        } else {
            uiHandler.post(new Runnable() {

                @Override
                public void run() {
                    HouseTypeListActivity_.super.showConfirm(title, message, listener);
                }

            }
            );
            return ;
        }
    }

    @Override
    public void showConfirmDialog(final String title, final String message, final android.view.View.OnClickListener listenerYes, final android.view.View.OnClickListener listenerNo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirmDialog(title, message, listenerYes, listenerNo);
            return ;
        } else {
            uiHandler.post(new Runnable() {

                @Override
                public void run() {
                    HouseTypeListActivity_.super.showConfirmDialog(title, message, listenerYes, listenerNo);
                }

            }
            );
            return ;
        }
    }

    @Override
    public void showConfirm(final String title, final String message, final String sureText, final android.content.DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, message, sureText, listener);
            return ;
        } else {
            uiHandler.post(new Runnable() {

                @Override
                public void run() {
                    HouseTypeListActivity_.super.showConfirm(title, message, sureText, listener);
                }

            }
            );
            return ;
        }
    }

    @Override
    public void showDialog(final String title, final String message, final String confirm, final String cancel, final android.view.View.OnClickListener listenerYes, final android.view.View.OnClickListener listenerNo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
            return ;
        } else {
            uiHandler.post(new Runnable() {

                @Override
                public void run() {
                    HouseTypeListActivity_.super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
                }

            }
            );
            return ;
        }
    }

    @Override
    public void showDialogCancelable(final String title, final String message, final String okPrompt, final String cancelTxt, final android.view.View.OnClickListener listenerYes, final android.view.View.OnClickListener listenerNo, final boolean cancelable) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
            return ;
        } else {
            uiHandler.post(new Runnable() {

                @Override
                public void run() {
                    HouseTypeListActivity_.super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
                }

            }
            );
            return ;
        }
    }

    @Override
    public void onViewChanged(final HasViews hasViews) {
        // A missing id gives null here. Only titleBackTv and rightTv are checked before use in
        // this method.
        titlePageLabelTv = (TextView) hasViews.findViewById(R.id.title_pagelabel_tv);
        rightTv = (TextView) hasViews.findViewById(R.id.right_tv);
        titleBackTv = (TextView) hasViews.findViewById(R.id.title_back_tv);
        titlePageLabelTv = titlePageLabelTv;
        // The casts to PagerSlidingTabStrip and ViewPager throw ClassCastException if these ids
        // are bound to views of other types in the layout.
        tabStrip = (PagerSlidingTabStrip) hasViews.findViewById(R.id.layout_types_psts);
        titleBackTv = titleBackTv;
        errorLayout = (FrameLayout) hasViews.findViewById(R.id.page_data_error_fl);
        viewPager = (ViewPager) hasViews.findViewById(R.id.layout_list);
        // Each setContentView call replaces the listeners, so clicks never trigger onBackClick
        // twice.
        if (titleBackTv!= null) {
            titleBackTv.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(android.view.View view) {
                    HouseTypeListActivity_.this.onBackClick();
                }

            }
            );
        }
        if (rightTv!= null) {
            rightTv.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(android.view.View view) {
                    HouseTypeListActivity_.this.onRightClick();
                }

            }
            );
        }
    }

    @Override
    public void showDefaultLoading(final String[] textIds) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDefaultLoading(textIds);
            return ;
        } else {
            uiHandler.post(new Runnable() {

                @Override
                public void run() {
                    HouseTypeListActivity_.super.showDefaultLoading(textIds);
                }

            }
            );
            return ;
        }
    }

    @Override
    public void showDialogCancelableDefault(final String title, final String message, final String confirm, final String cancel, final android.view.View.OnClickListener listenerYes, final android.view.View.OnClickListener listenerNo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
            return ;
        } else {
            uiHandler.post(new Runnable() {

                @Override
                public void run() {
                    HouseTypeListActivity_.super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
                }

            }
            );
            return ;
        }
    }

    @Override
    public void showMessages(final String[] messages) {
        // This override posts unconditionally, so even a main-thread caller sees the messages only
        // after its own work returns.
        uiHandler.post(new Runnable() {

            @Override
            public void run() {
                HouseTypeListActivity_.super.showMessages(messages);
            }

        }
        );
    }

    @Override
    public void hideConfirmDialog() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideConfirmDialog();
            return ;
        } else {
            uiHandler.post(new Runnable() {

                @Override
                public void run() {
                    HouseTypeListActivity_.super.hideConfirmDialog();
                }

            }
            );
            return ;
        }
    }

    @Override
    public void dismissLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissLoading();
            return ;
        } else {
            uiHandler.post(new Runnable() {

                @Override
                public void run() {
                    HouseTypeListActivity_.super.dismissLoading();
                }

            }
            );
            return ;
        }
    }

    @Override
    public void showLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading();
            return ;
        } else {
            uiHandler.post(new Runnable() {

                @Override
                public void run() {
                    HouseTypeListActivity_.super.showLoading();
                }

            }
            );
            return ;
        }
    }

    /**
     * viewHelper must be current while injectDependencies registers the listener. The base's
     * setContentView in super.onCreate triggers onViewChanged through viewHelper.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is kept so it can be restored once the base onCreate is done.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewHelper);
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restored after the base onCreate, so registrations made outside this window go to the
        // notifier that was current before.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Older than ECLAIR the platform has no onBackPressed dispatch, so a first, non-repeated
        // back press calls it here. super.onKeyDown still receives the event.
        if ((SdkVersionHelper.getSdkInt()< Build.VERSION_CODES.ECLAIR)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void dismissConfirm() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissConfirm();
            return ;
        } else {
            uiHandler.post(new Runnable() {

                @Override
                public void run() {
                    HouseTypeListActivity_.super.dismissConfirm();
                }

            }
            );
            return ;
        }
    }

    @Override
    public void hideKeyboard() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideKeyboard();
            return ;
        } else {
            uiHandler.post(new Runnable() {

                @Override
                public void run() {
                    HouseTypeListActivity_.super.hideKeyboard();
                }

            }
            );
            return ;
        }
    }

    @Override
    public void setContentView(final int layoutResID) {
        super.setContentView(layoutResID);
        // Running onViewChanged after super.setContentView lets its lookups see the new layout's
        // views.
        viewHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(final android.view.View view) {
        super.setContentView(view);
        viewHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(final android.view.View view, final android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewHelper.notifyViewChanged(this);
    }

    @Override
    public void setIntent(final Intent newIntent) {
        super.setIntent(newIntent);
        // super.setIntent makes getIntent return newIntent, so loupanId is refreshed from it. The
        // old value stays when the new intent has no key_loupan_id.
        readIntentParams();
    }

}
