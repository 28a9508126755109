/*
 * Wires the contract management screen to the AndroidAnnotations view-notifier flow and makes its
 * dialog, loading, toast and keyboard calls usable from any thread. onCreate installs this
 * instance's notifier while dependencies are injected and the parent's onCreate runs, then
 * restores the previous notifier and inflates the layout. Each setContentView overload then fires
 * the notifier, which calls onViewChanged to look up views, attach click listeners and run
 * initViews. The UI overrides share one main-looper Handler: they call the parent directly on the
 * main thread and post a Runnable otherwise.
 */
package com.fenralia.haofangtuo.business.contract;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.melbetor.android.library.util.icon.Icon;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ContractManageActivity_
    extends ContractManageActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier. onCreate makes it the current notifier so the registration in
     * injectDependencies_ lands here, and the setContentView overloads fire it to drive
     * onViewChanged.
     */
    private final OnViewChangedNotifier viewNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper in the constructor and never reassigned, so Runnables posted from
     * any thread run on the UI thread in the order they were posted.
     */
    private Handler mainHandler;

    public ContractManageActivity_() {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    private void injectDependencies_(Bundle savedInstanceState) {
        // Registers on whichever notifier is current at this moment, which is viewNotifier_ only
        // because onCreate swaps it in just before calling this method.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The application singleton is assigned before super.onCreate runs, so the parent's
        // onCreate can already use app.
        app = App_.getInstance();
    }

    // UI methods run directly on the main thread, otherwise they are posted to it
    @Override
    public void showLoadingDialog(final int requestCode, final boolean flag, final String[] permissions) {
        // This compares thread identity and is true only on the UI thread, where the parent method
        // runs synchronously and its effect is visible when this call returns.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingDialog(requestCode, flag, permissions);
            return;
        }
        // Off the main thread the call is queued and this method returns at once. The final
        // parameters are captured; the array is shared by reference, so element changes made
        // before the Runnable runs reach the parent.
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                // The qualified super call reaches the parent implementation; an unqualified call
                // here would go back through this override.
                ContractManageActivity_.super.showLoadingDialog(requestCode, flag, permissions);
            }
        }
        );
    }

    @Override
    public void showLoading(final int requestCode, final String[] permissions) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading(requestCode, permissions);
            return;
        }
        // Same dispatch as above: direct call on the UI thread, posted call from any other thread.
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                ContractManageActivity_.super.showLoading(requestCode, permissions);
            }
        }
        );
    }

    @Override
    public void showToast(final String title, final int selectedIndex, final Icon[] icons) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(title, selectedIndex, icons);
            return;
        }
        // The toast's arguments, including the Icon array reference, are captured now, but the
        // toast appears only when the main looper reaches this Runnable.
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                ContractManageActivity_.super.showToast(title, selectedIndex, icons);
            }
        }
        );
    }

    @Override
    public void showConfirm(final String title, final String message, final DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, message, listener);
            return;
        }
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                ContractManageActivity_.super.showConfirm(title, message, listener);
            }
        }
        );
    }

    @Override
    public void showConfirmDialog(final String title, final String message, final View.OnClickListener listenerLeft, final View.OnClickListener listenerRight) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirmDialog(title, message, listenerLeft, listenerRight);
            return;
        }
        // Both click listeners are handed to the parent unchanged; when posted, the dialog may
        // appear after the caller has moved on.
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                ContractManageActivity_.super.showConfirmDialog(title, message, listenerLeft, listenerRight);
            }
        }
        );
    }

    @Override
    public void showConfirm(final String title, final String message, final String buttonText, final DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, message, buttonText, listener);
            return;
        }
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                ContractManageActivity_.super.showConfirm(title, message, buttonText, listener);
            }
        }
        );
    }

    @Override
    public void showDialog(final String title, final String info, final String goal, final String buttonText, final View.OnClickListener listenerLeft, final View.OnClickListener listenerRight) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialog(title, info, goal, buttonText, listenerLeft, listenerRight);
            return;
        }
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                ContractManageActivity_.super.showDialog(title, info, goal, buttonText, listenerLeft, listenerRight);
            }
        }
        );
    }

    @Override
    public void showDialogCancelable(final String title, final String info, final String goal, final String buttonText, final View.OnClickListener listenerLeft, final View.OnClickListener listenerRight, final boolean cancelable) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelable(title, info, goal, buttonText, listenerLeft, listenerRight, cancelable);
            return;
        }
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                ContractManageActivity_.super.showDialogCancelable(title, info, goal, buttonText, listenerLeft, listenerRight, cancelable);
            }
        }
        );
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup returns null when the current layout lacks that id; the null checks below
        // then leave that view without a listener.
        rightTextView = ((TextView) hasViews.findViewById(R.id.right_tv));
        titleBackTv = ((TextView) hasViews.findViewById(R.id.title_back_tv));
        titlePageLabelTv = ((TextView) hasViews.findViewById(R.id.title_pagelabel_tv));
        viewPager = ((ViewPager) hasViews.findViewById(R.id.contract_manage_viewpager));
        tabLayout = ((TabLayout) hasViews.findViewById(R.id.contract_manage_tablayout));
        if (rightTextView != null) {
            rightTextView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Clicks on the right-hand title text are forwarded to the parent's
                    // onRightClick.
                    ContractManageActivity_.this.onRightClick();
                }
            }
            );
        }

        if (titleBackTv != null) {
            titleBackTv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // The back text in the title bar goes through onBackClick, not onBackPressed.
                    ContractManageActivity_.this.onBackClick();
                }
            }
            );
        }

        // initViews runs only after every field above is assigned. It runs again on each later
        // setContentView call, because every overload re-fires the notifier.
        initViews();
    }

    @Override
    public void showDefaultLoading(final String[] permissions) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDefaultLoading(permissions);
            return;
        }
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                ContractManageActivity_.super.showDefaultLoading(permissions);
            }
        }
        );
    }

    @Override
    public void showDialogCancelableDefault(final String title, final String info, final String message, final String buttonText, final View.OnClickListener listenerLeft, final View.OnClickListener listenerRight) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelableDefault(title, info, message, buttonText, listenerLeft, listenerRight);
            return;
        }
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                ContractManageActivity_.super.showDialogCancelableDefault(title, info, message, buttonText, listenerLeft, listenerRight);
            }
        }
        );
    }

    // Always deferred to the main looper, even when called on the main thread
    @Override
    public void showMessages(final String[] permissions) {
        // Because this is posted even from the main thread, the caller returns first and the
        // messages appear only after the current main-thread task finishes.
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                ContractManageActivity_.super.showMessages(permissions);
            }
        }
        );
    }

    @Override
    public void hideConfirmDialog() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideConfirmDialog();
            return;
        }
        // Posting from a worker thread means a hide requested right after a show is queued behind
        // that show, so the two run in call order.
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                ContractManageActivity_.super.hideConfirmDialog();
            }
        }
        );
    }

    @Override
    public void dismissLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissLoading();
            return;
        }
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                ContractManageActivity_.super.dismissLoading();
            }
        }
        );
    }

    @Override
    public void dismissConfirm() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissConfirm();
            return;
        }
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                ContractManageActivity_.super.dismissConfirm();
            }
        }
        );
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes viewNotifier_ the current notifier so that injectDependencies_ attaches this
        // activity's onViewChanged to it; the returned previous notifier must be put back
        // afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier_);
        injectDependencies_(savedInstanceState);
        // The parent's onCreate runs after app is set but before this class inflates its layout,
        // so the view fields are still unassigned inside it.
        super.onCreate(savedInstanceState);
        // Restores the prior notifier so listeners registered later elsewhere are not added to
        // this activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating here fires viewNotifier_ through the overridden setContentView, which binds
        // the views and calls initViews.
        setContentView(R.layout.contract_manage_activity);
    }

    // Below API level 5 the back key is routed to onBackPressed here
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On API 5 and above the platform itself maps the back key to onBackPressed, so this
        // branch acts only on older devices. Only the first press (repeat count 0) is handled, and
        // super.onKeyDown still runs afterwards.
        if (SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR
            && (keyCode == KeyEvent.KEYCODE_BACK)
            && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void showLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading();
            return;
        }
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                ContractManageActivity_.super.showLoading();
            }
        }
        );
    }

    @Override
    public void hideKeyboard() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideKeyboard();
            return;
        }
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                ContractManageActivity_.super.hideKeyboard();
            }
        }
        );
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The notification comes after the parent installs the content, so findViewById in
        // onViewChanged sees the new hierarchy.
        viewNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        // A view passed in directly triggers the same rebinding as an inflated layout id.
        viewNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier_.notifyViewChanged(this);
    }

}
