/*
 * Builds on CaseOpenNewModuleActivity in three ways: it reads an order id from the launching
 * intent, binds the title bar, module list and open button once a content view is set, and moves
 * the superclass's dialog, toast, loading and keyboard calls onto the main thread. onCreate
 * installs injectHelper as the current AndroidAnnotations notifier, registers this activity on it
 * and parses the intent, all before the superclass onCreate runs. Each setContentView overload
 * then fires injectHelper, which calls onViewChanged with this activity as the view finder.
 * setIntent parses again, so orderId follows the newest intent.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.dealcase;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.melbetor.android.library.util.icon.Icon;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CaseOpenNewModuleActivity_ extends CaseOpenNewModuleActivity
        implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier. Views are bound only through it: initInjector registers this activity
     * on it, and the three setContentView overloads call notifyViewChanged on it.
     */
    private final OnViewChangedNotifier injectHelper = new OnViewChangedNotifier();
    /**
     * Handler tied to the main looper. When a wrapper below is called from another thread, it
     * posts through this handler, so the superclass call runs later on the main thread and has not
     * happened when the wrapper returns.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Must run while injectHelper is the installed notifier, because registerOnViewChangedListener
     * attaches this activity to whichever notifier is current at that moment. The Bundle argument
     * is not read.
     */
    private void initInjector(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = App_.getInstance();
        parseOrderId();
    }

    /**
     * Fills orderId from two sources in turn: first the data URI's _orderID query parameter, then
     * a String extra under the same key, so the extra wins. Example: a URI with ?_orderID=A plus
     * an extra _orderID=B leaves orderId as B. If neither source holds the key, orderId keeps its
     * previous value, which matters when setIntent calls this again.
     */
    private void parseOrderId() {
        Uri data = getIntent().getData();
        // Skips the URI step when the intent has no data URI or the URI carries no query
        // parameters.
        if (data != null&&data.getQueryParameterNames().size() >0) {
            if (data.getQueryParameterNames().contains("_orderID"))
            {
                try {
                    // Any exception while reading the parameter is printed and swallowed, and
                    // orderId stays as it was.
                    orderId = data.getQueryParameter("_orderID");

                }catch (Exception ex){
                    ex.printStackTrace();
                }
            }
        }
        Bundle extras = this.getIntent().getExtras();
        if ((extras != null)) {
            // If the extra under _orderID holds a non-String value, getString returns null, and
            // that null replaces any value taken from the URI.
            if (extras.containsKey("_orderID")) {
                orderId = extras.getString("_orderID");
            }
        }
    }

    @Override
    public void showLoadingDialog(final int strId, final boolean cancelable, final String[] objects) {
        // Pattern shared by the wrappers below. On the main thread the superclass method runs at
        // once. On any other thread the call is posted to mainHandler and runs on a later pass of
        // the main loop, with the final parameters captured by the Runnable.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingDialog(strId, cancelable, objects);
        }  else {
            mainHandler.post(new Runnable() {

                public void run() {
                    // The qualified super form is needed because inside the anonymous Runnable a
                    // plain super would refer to Runnable's own superclass rather than to the
                    // activity's.
                    CaseOpenNewModuleActivity_.super.showLoadingDialog(strId, cancelable, objects);
                }

            }
            );
        }
    }

    @Override
    public void showLoading(final int strId, final String[] objects) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading(strId, objects);
        }  else {
            mainHandler.post(new Runnable() {

                public void run() {
                    CaseOpenNewModuleActivity_.super.showLoading(strId, objects);
                }

            }
            );
        }
    }

    @Override
    public void showToast(final String message, final int duration, final Icon[] icons) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(message, duration, icons);
        }  else {
            mainHandler.post(new Runnable() {

                public void run() {
                    CaseOpenNewModuleActivity_.super.showToast(message, duration, icons);
                }

            }
            );
        }
    }

    @Override
    public void showConfirm(final String title, final String message, final DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, message, listener);
        }  else {
            mainHandler.post(new Runnable() {

                public void run() {
                    CaseOpenNewModuleActivity_.super.showConfirm(title, message, listener);
                }

            }
            );
        }
    }

    @Override
    public void showConfirmDialog(final String title, final String message, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirmDialog(title, message, listenerYes, listenerNo);
        }  else {
            mainHandler.post(new Runnable() {

                public void run() {
                    CaseOpenNewModuleActivity_.super.showConfirmDialog(title, message, listenerYes, listenerNo);
                }

            }
            );
        }
    }

    @Override
    public void showConfirm(final String title, final String message, final String buttonText, final DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, message, buttonText, listener);
        }  else {
            mainHandler.post(new Runnable() {

                public void run() {
                    CaseOpenNewModuleActivity_.super.showConfirm(title, message, buttonText, listener);
                }

            }
            );
        }
    }

    @Override
    public void showDialog(final String title, final String message, final String confirm, final String cancel, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
        }  else {
            mainHandler.post(new Runnable() {

                public void run() {
                    CaseOpenNewModuleActivity_.super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
                }

            }
            );
        }
    }

    @Override
    public void showDialogCancelable(final String title, final String message, final String okPrompt, final String cancelTxt, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo, final boolean cancelable) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
        }  else {
            mainHandler.post(new Runnable() {

                public void run() {
                    CaseOpenNewModuleActivity_.super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
                }

            }
            );
        }
    }

    @Override
    public void onViewChanged(final HasViews finder) {
        // Runs each time a content view is set. findViewById returns null for ids absent from the
        // current layout, so a listener is attached only to a view that was found, and the fields
        // can stay null for such layouts.
        this.rightTv = (TextView) finder.findViewById(R.id.right_tv);
        this.titlePageLabelTv = (TextView) finder.findViewById(R.id.title_pagelabel_tv);
        this.titleBackTv = (TextView) finder.findViewById(R.id.title_back_tv);
        this.moduleListView = (ListView) finder.findViewById(R.id.module_selector_list_view);
        // The back label calls onBackClick, the right label calls onRightClick, and
        // open_module_btn calls checkAndOpenModules.
        if (titleBackTv != null) {
            titleBackTv.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    CaseOpenNewModuleActivity_.this.onBackClick();
                }

            }
            );
        }
        if (rightTv != null) {
            rightTv.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    CaseOpenNewModuleActivity_.this.onRightClick();
                }

            }
            );
        }
        {
            // Kept as a local because the button is needed only to attach its click listener.
            View view = finder.findViewById(R.id.open_module_btn);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        CaseOpenNewModuleActivity_.this.checkAndOpenModules();
                    }
                });
            }
        }
    }

    @Override
    public void showDefaultLoading(final String[] textIds) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDefaultLoading(textIds);
        }  else {
            mainHandler.post(new Runnable() {

                public void run() {
                    CaseOpenNewModuleActivity_.super.showDefaultLoading(textIds);
                }

            }
            );
        }
    }

    @Override
    public void showDialogCancelableDefault(final String title, final String message, final String confirm, final String cancel, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
        }  else {
            mainHandler.post(new Runnable() {

                public void run() {
                    CaseOpenNewModuleActivity_.super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
                }

            }
            );
        }
    }

    @Override
    public void showMessages(final String[] messages) {
        // Unlike the other wrappers, this posts on every thread. Even a main-thread call therefore
        // shows the messages only after the current main-loop task finishes.
        mainHandler.post(new Runnable() {

            public void run() {
                CaseOpenNewModuleActivity_.super.showMessages(messages);
            }

        }
        );
    }

    @Override
    public void dismissLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissLoading();
        }  else {
            mainHandler.post(new Runnable() {

                public void run() {
                    CaseOpenNewModuleActivity_.super.dismissLoading();
                }

            }
            );
        }
    }

    @Override
    public void dismissConfirm() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissConfirm();
        }  else {
            mainHandler.post(new Runnable() {

                public void run() {
                    CaseOpenNewModuleActivity_.super.dismissConfirm();
                }

            }
            );
        }
    }

    @Override
    public void showLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading();
        }  else {
            mainHandler.post(new Runnable() {

                public void run() {
                    CaseOpenNewModuleActivity_.super.showLoading();
                }

            }
            );
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier installs injectHelper as the current notifier and returns the one it
        // displaced. That one is put back after super.onCreate, so the swap lasts only for this
        // activity's creation.
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(injectHelper);
        initInjector(savedInstanceState);
        // Runs after initInjector, so code in the superclass onCreate can already read orderId and
        // app. A setContentView call made there reaches onViewChanged while injectHelper is still
        // installed.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below ECLAIR, only the first back-key press (repeat count 0) is turned into
        // onBackPressed. On newer levels the platform does this itself, so the check keeps it from
        // firing twice. The key event is still passed to the superclass either way.
        if ((SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void hideKeyboard() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideKeyboard();
        }  else {
            mainHandler.post(new Runnable() {

                public void run() {
                    CaseOpenNewModuleActivity_.super.hideKeyboard();
                }

            }
            );
        }
    }

    @Override
    public void hideConfirmDialog() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideConfirmDialog();
        }  else {
            mainHandler.post(new Runnable() {

                public void run() {
                    CaseOpenNewModuleActivity_.super.hideConfirmDialog();
                }

            }
            );
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies after the superclass has attached the layout, so the findViewById calls in
        // onViewChanged see the new hierarchy. The two overloads below work the same way.
        injectHelper.notifyViewChanged(this /* finder */);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injectHelper.notifyViewChanged(this /* finder */);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injectHelper.notifyViewChanged(this /* finder */);
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Stores the new intent first, because parseOrderId reads getIntent(). A key missing from
        // the new intent leaves orderId at its old value.
        super.setIntent(newIntent);
        parseOrderId();
    }

}
