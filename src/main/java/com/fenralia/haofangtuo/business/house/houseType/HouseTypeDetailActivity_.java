/*
 * Extends HouseTypeDetailActivity to fill in three things the base class relies on: it reads
 * houseTypeId and loupanId from the launching intent, finds the page's views and click handlers
 * once a layout is set, and moves UI calls onto the main thread. onCreate makes viewHelper the
 * current notifier and registers this activity on it. It then sets app and reads the intent, all
 * before the base onCreate runs. When the base then sets its layout, the setContentView overrides
 * call onViewChanged, which fills the view fields, attaches the back and right handlers and calls
 * initViews. Each show, hide and dismiss override runs the base method at once on the main thread;
 * from any other thread it posts the call to uiHandler.
 */
package com.fenralia.haofangtuo.business.house.houseType;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.melbetor.android.library.util.icon.Icon;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HouseTypeDetailActivity_
    extends HouseTypeDetailActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds this activity as its only view listener. It is the current notifier only during
     * onCreate, but the setContentView overrides always notify it directly, so a layout set later
     * still reaches onViewChanged.
     */
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();
    /**
     * Built on the main looper whatever thread creates the activity, so every Runnable posted to
     * it runs on the UI thread.
     */
    private Handler uiHandler = new Handler(Looper.getMainLooper());

    private void injectDependencies(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Set before super.onCreate, so app is already filled in when the base onCreate and the
        // layout callbacks it triggers run.
        app = App_.getInstance();
        readIntentParams();
    }

    private void readIntentParams() {
        // Query parameters from a data URI are read first and the extras second, so an extra with
        // the same key wins. For example, a URI with houseTypeId=12 plus an extra houseTypeId=7
        // leaves houseTypeId at 7.
        Uri data = getIntent().getData();
        if (data != null && data.getQueryParameterNames().size() > 0) {
            if (data.getQueryParameterNames().contains("houseTypeId")) {
                // A value that is not an integer, such as houseTypeId=abc, throws here. The stack
                // trace is printed and the field keeps whatever value it had before.
                try {
                    houseTypeId = Integer.parseInt(data.getQueryParameter("houseTypeId"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (data.getQueryParameterNames().contains("loupanId")) {
                try {
                    loupanId = Integer.parseInt(data.getQueryParameter("loupanId"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // A key that is absent leaves its field untouched. So after setIntent, a new intent
        // without loupanId keeps the loupanId read earlier.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("houseTypeId")) {
                // Bundle.getInt gives 0 if the key is present but holds a value that is not an
                // int.
                houseTypeId = extras.getInt("houseTypeId");
            }
            if (extras.containsKey("loupanId")) {
                loupanId = extras.getInt("loupanId");
            }
        }
    }

    @Override
    public void showLoadingDialog(final int strId, final boolean cancelable, final String[] objects) {
        // Off the main thread this method returns before the dialog exists, so a caller on a
        // worker thread cannot assume it is visible when the call returns.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingDialog(strId, cancelable, objects);
            return ;
        } else {
            uiHandler.post(new Runnable() {

                @Override
                public void run() {
                    // The qualified super call skips this override, so the posted run neither
                    // repeats the thread test nor posts again.
                    HouseTypeDetailActivity_.super.showLoadingDialog(strId, cancelable, objects);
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
                    HouseTypeDetailActivity_.super.showLoading(strId, objects);
                }

            }
            );
            return ;
        }
    }

    @Override
    public void showToast(final String message, final int duration, final Icon[] icons) {
        // The icons array reference is captured, not copied, so changes a worker makes to it
        // before the post runs are what the toast sees.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(message, duration, icons);
            return ;
        } else {
            uiHandler.post(new Runnable() {

                @Override
                public void run() {
                    HouseTypeDetailActivity_.super.showToast(message, duration, icons);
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
                    HouseTypeDetailActivity_.super.showConfirm(title, message, listener);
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
                    HouseTypeDetailActivity_.super.showConfirmDialog(title, message, listenerYes, listenerNo);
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
                    HouseTypeDetailActivity_.super.showConfirm(title, message, sureText, listener);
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
                    HouseTypeDetailActivity_.super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
                }

            }
            );
            return ;
        }
    }

    /**
     * cancelable is captured with the other arguments, so a posted call keeps the value it was
     * given at the time of the call.
     */
    @Override
    public void showDialogCancelable(final String title, final String message, final String okPrompt, final String cancelTxt, final android.view.View.OnClickListener listenerYes, final android.view.View.OnClickListener listenerNo, final boolean cancelable) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
            return ;
        } else {
            uiHandler.post(new Runnable() {

                @Override
                public void run() {
                    HouseTypeDetailActivity_.super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
                }

            }
            );
            return ;
        }
    }

    @Override
    public void onViewChanged(final HasViews hasViews) {
        // findViewById returns null for an id missing from the current layout. The two click
        // bindings below check for null, so a layout without the title bar still loads.
        rightTv = (TextView) hasViews.findViewById(R.id.right_tv);
        titlePageLabelTv = (TextView) hasViews.findViewById(R.id.title_pagelabel_tv);
        titleBackTv = (TextView) hasViews.findViewById(R.id.title_back_tv);
        areaView = (TextView) hasViews.findViewById(R.id.act_housetype_area);
        imageCountView = (TextView) hasViews.findViewById(R.id.house_img_count);
        statusView = (TextView) hasViews.findViewById(R.id.act_housetype_status);
        analysisView = (TextView) hasViews.findViewById(R.id.act_houtype_analysis_detail);
        orientationView = (TextView) hasViews.findViewById(R.id.act_housetype_tv_orientation);
        tagView = (TextView) hasViews.findViewById(R.id.house_tag);
        priceView = (TextView) hasViews.findViewById(R.id.act_housetype_totalprice_);
        totalPriceView = (TextView) hasViews.findViewById(R.id.act_housetype_totalprice);
        imagesLayout = (FrameLayout) hasViews.findViewById(R.id.layout_imgs_fl);
        floorView = (TextView) hasViews.findViewById(R.id.act_housetype_tv_floor);
        floorHeightView = (TextView) hasViews.findViewById(R.id.act_housetype_tv_layerhigh);
        titleView = (TextView) hasViews.findViewById(R.id.layout_detail_title_tv);
        typeView = (TextView) hasViews.findViewById(R.id.act_housetype_type);
        titlePageLabelTv = titlePageLabelTv;
        titleBackTv = titleBackTv;
        // onBackClick and onRightClick run on the UI thread, since view clicks are delivered
        // there.
        if (titleBackTv!= null) {
            titleBackTv.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(android.view.View view) {
                    HouseTypeDetailActivity_.this.onBackClick();
                }

            }
            );
        }
        if (rightTv!= null) {
            rightTv.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(android.view.View view) {
                    HouseTypeDetailActivity_.this.onRightClick();
                }

            }
            );
        }
        // initViews runs only after every view field above is assigned. It runs again on each
        // later setContentView, because each one calls back into this method.
        initViews();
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
                    HouseTypeDetailActivity_.super.showDefaultLoading(textIds);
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
                    HouseTypeDetailActivity_.super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
                }

            }
            );
            return ;
        }
    }

    @Override
    public void showMessages(final String[] messages) {
        // Unlike the other overrides, this one always posts, even from the main thread, so the
        // messages appear only after the current main-thread work finishes.
        uiHandler.post(new Runnable() {

            @Override
            public void run() {
                HouseTypeDetailActivity_.super.showMessages(messages);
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
                    HouseTypeDetailActivity_.super.hideConfirmDialog();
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
                    HouseTypeDetailActivity_.super.dismissLoading();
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
                    HouseTypeDetailActivity_.super.showLoading();
                }

            }
            );
            return ;
        }
    }

    /**
     * The order matters. Swap in viewHelper, register and read the intent, run the base onCreate,
     * restore the previous notifier. The base's setContentView fires onViewChanged through
     * viewHelper with the parameters already set.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewHelper);
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restoring the previous notifier ends the window in which registrations go to viewHelper.
        // viewHelper itself keeps this listener for later setContentView calls.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // onBackPressed does not exist on platforms older than ECLAIR, so it is called here for
        // the first press of the back key only, not for key repeats. The event is still passed on
        // to super.onKeyDown.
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
                    HouseTypeDetailActivity_.super.dismissConfirm();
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
                    HouseTypeDetailActivity_.super.hideKeyboard();
                }

            }
            );
            return ;
        }
    }

    @Override
    public void setContentView(final int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying only after super.setContentView means findViewById in onViewChanged searches
        // the newly installed layout.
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
        // After super.setIntent, getIntent returns the new intent, so re-reading updates
        // houseTypeId and loupanId from it. A value from the old intent stays if the new intent
        // lacks that key.
        readIntentParams();
    }

}
