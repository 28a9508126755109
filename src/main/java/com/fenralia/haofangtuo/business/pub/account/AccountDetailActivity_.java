/*
 * Extends AccountDetailActivity with injected fields, widget lookup and main-thread dispatch.
 * onCreate sets app before the superclass onCreate runs and then sets the layout. The
 * setContentView overrides notify this activity's own notifier, whose callback onViewChanged binds
 * the widgets, including two alias fields, wires two button listeners and calls initViews. Each UI
 * method checks the current thread and either calls the superclass at once or posts to a Handler
 * on the main looper. loadData runs through BackgroundExecutor, while showFragment, updateViews
 * and refreshView are always queued.
 */
package com.fenralia.haofangtuo.business.pub.account;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenralia.haofangtuo.App_;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AccountDetailActivity_
        extends AccountDetailActivity
        implements HasViews, OnViewChangedListener {
    /**
     * Receives only the listener registered during inject, because it is the installed notifier
     * only while onCreate runs inject and super.onCreate.
     */
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();
    /**
     * Created with the main looper explicitly, so tasks posted here run on the UI thread even when
     * the activity method was called from a worker.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in viewInjector so the registration in inject is stored here rather than in
        // whatever notifier was current before.
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(viewInjector);
        inject(savedInstanceState);
        // Superclass onCreate runs with app already injected and with viewInjector still
        // installed.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
        // Setting the layout after the notifier is restored still reaches this activity, because
        // the override notifies the viewInjector field directly.
        setContentView(2130968602);
    }

    private void inject(Bundle savedInstanceState) {
        // Goes to the currently installed notifier; calling inject outside onCreate would register
        // with a different one.
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        app = App_.getInstance();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The notify follows the superclass call so the new views are in place before
        // onViewChanged searches them; the other two overloads keep the same order.
        viewInjector.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewInjector.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewInjector.notifyViewChanged((HasViews) this);
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // Below API level 5 the back key has to be forwarded to onBackPressed() by hand
        if (SdkVersionHelper.getSdkInt() < 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void requestPermission(int tag_id, String[] choices) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.requestPermission(tag_id, choices);
        } else {
            // Off the main thread the call is queued and returns at once; on it, the superclass
            // runs before this method returns.
            handler.post(new PostSuperStringArrayIntB(this, tag_id, choices));
        }
    }

    @Override
    public void onViewChanged(HasViews view_finder) {
        this.titleText = (TextView) view_finder.findViewById(2131624149);
        this.secondButton = (TextView) view_finder.findViewById(2131624150);
        this.firstButton = (TextView) view_finder.findViewById(2131624151);
        this.headerView = view_finder.findViewById(2131624070);
        this.contentLayout = (LinearLayout) view_finder.findViewById(2131624067);
        // Aliases the same widget as secondButton and must come after it is assigned; placed
        // earlier it would copy null on the first pass.
        this.actionView = this.secondButton;
        this.summaryText = (TextView) view_finder.findViewById(2131626992);
        // titleLabel and titleText refer to one object, so text or visibility set through either
        // shows on the same widget.
        this.titleLabel = this.titleText;
        this.listView = (PullToRefreshListView) view_finder.findViewById(2131624069);
        this.emptyView = view_finder.findViewById(2131624122);
        // A layout without this id leaves the field null; the check skips the listener instead of
        // throwing.
        if (this.secondButton != null) {
            this.secondButton.setOnClickListener(new OnAccountSecondButtonClick(this));
        }
        if (this.firstButton != null) {
            this.firstButton.setOnClickListener(new OnAccountFirstButtonClick(this));
        }
        // Runs once all lookups and aliases are set, and again on every later setContentView.
        initViews();
    }

    @Override
    public void requestPermission(final Activity activity, final int requestCode, final String[] permissions) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.requestPermission(activity, requestCode, permissions);
        } else {
            handler.post(new PostSuperActivityPermissionB(this, activity, requestCode, permissions));
        }
    }

    @Override
    public void showFragment(final Fragment fragment) {
        // Always posted, even from the main thread, so the fragment appears only after the current
        // message is handled.
        handler.post(new PostSuperFragmentB(this, fragment));
    }

    @Override
    public void showFragment(final Fragment fragment, final String payload) {
        handler.post(new PostSuperFragmentTagB(this, fragment, payload));
    }

    @Override
    public void updateView(final View progressBar, final int type) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.updateView(progressBar, type);
        } else {
            handler.post(new PostSuperViewIntB(this, progressBar, type));
        }
    }

    @Override
    public void showToast(final String message) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(message);
        } else {
            handler.post(new PostSuperStringB(this, message));
        }
    }

    @Override
    public void showToast(final String message, final int requestCode) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(message, requestCode);
        } else {
            // Same thread rule as the one-argument toast; the task carries both the message and
            // the request code to the main thread.
            handler.post(new BaseActivity3(this, message, requestCode));
        }
    }

    @Override
    public void showDialog(final String message, final String positive, final DialogInterface.OnClickListener onClickListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialog(message, positive, onClickListener);
        } else {
            handler.post(new PostSuperDialog2B(this, message, positive, onClickListener));
        }
    }

    @Override
    public void showDialog(final String message, final String positive, final DialogInterface.OnClickListener onClickListener, final DialogInterface.OnClickListener onNeutralClickListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialog(message, positive, onClickListener, onNeutralClickListener);
        } else {
            handler.post(new PostSuperDialog3B(this, message, positive, onClickListener, onNeutralClickListener));
        }
    }

    @Override
    public void showDialog(final String message, final String positive, final String negtive, final String neturalText, final DialogInterface.OnClickListener onClickListener, final DialogInterface.OnClickListener onNeutralClickListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialog(message, positive, negtive, neturalText, onClickListener, onNeutralClickListener);
        } else {
            handler.post(new PostSuperDialog5B(this, message, positive, negtive, neturalText, onClickListener, onNeutralClickListener));
        }
    }

    @Override
    public void loadData(final boolean isFirst) {
        // The flag is the only value passed to the background task; the call itself never blocks
        // the caller.
        BackgroundExecutor.execute(new PostSuperBoolean(this, "", 0, "", isFirst));
    }

    @Override
    public void requestPermission(final String[] permissions) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.requestPermission(permissions);
        } else {
            handler.post(new PostSuperStringArrayB(this, permissions));
        }
    }

    @Override
    public void showMessage(final int isClaimbMemoLoad) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showMessage(isClaimbMemoLoad);
        } else {
            // A call from a background thread reaches the superclass later on the UI thread, with
            // the value captured when it was queued.
            handler.post(new PostSuperIntC(this, isClaimbMemoLoad));
        }
    }

    @Override
    public void showLoadingDialog() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingDialog();
        } else {
            handler.post(new PostSuperEB(this));
        }
    }

    @Override
    public void dismissLoadingDialog() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissLoadingDialog();
        } else {
            handler.post(new PostSuperGB(this));
        }
    }

    @Override
    public void showLoadingView() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingView();
        } else {
            handler.post(new PostSuperIB(this));
        }
    }

    @Override
    public void hideLoadingView() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideLoadingView();
        } else {
            handler.post(new PostSuperLB(this));
        }
    }

    @Override
    public void showEmptyView() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showEmptyView();
        } else {
            handler.post(new PostSuperMB(this));
        }
    }

    @Override
    public void hideEmptyView() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideEmptyView();
        } else {
            handler.post(new PostSuperNB(this));
        }
    }

    @Override
    public void updateViews() {
        // Never runs synchronously: even a main-thread caller returns before the superclass
        // updateViews runs.
        handler.post(new PostSuperQ(this));
    }

    @Override
    public void refreshView() {
        // Queued like updateViews; from one thread both run in the order they were posted.
        handler.post(new PostSuperSB(this));
    }
}
