/*
 * Extends MySubordinateListActivity with view binding, field injection and thread routing. In
 * onCreate the app field is filled and this object is registered with its own view notifier. The
 * layout is then set, and each setContentView override fires that notifier, so onViewChanged looks
 * up the widgets, attaches click listeners and calls initViews. UI-facing overrides run the
 * superclass method at once on the main thread and otherwise post it to a main-looper Handler.
 * loadData is always handed to BackgroundExecutor, and showFragment, refreshList and refreshView
 * are always posted.
 */
package com.fenralia.haofangtuo.business.pub;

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

public final class MySubordinateListActivity_
        extends MySubordinateListActivity
        implements HasViews, OnViewChangedListener {
    /**
     * Holds the listeners registered while it is the installed notifier, which is only during
     * inject in onCreate; notifyViewChanged on it reaches this activity's onViewChanged.
     */
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();
    /**
     * Bound to the main looper when the object is built, so posted tasks run on the UI thread
     * whichever thread creates the object or posts.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier installs viewInjector as the current notifier and returns the one it
        // replaced; registrations made before the swap back land in viewInjector.
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(viewInjector);
        // Runs before super.onCreate so that app is already set when the superclass onCreate code
        // reads it.
        inject(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Putting the previous notifier back keeps later registrations made elsewhere out of this
        // activity's viewInjector.
        OnViewChangedNotifier.replaceNotifier(previousInjector);
        // Called after the restore; the override below fires viewInjector, which drives
        // onViewChanged and initViews.
        setContentView(2130968723);
    }

    private void inject(Bundle savedInstanceState) {
        // Registers with whichever notifier is installed at this moment, which in onCreate is
        // viewInjector.
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        app = App_.getInstance();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Fires only after super.setContentView has attached the layout, so the lookups in
        // onViewChanged can find its views.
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
    public void loadData(int type, String msgUser, int page, int size) {
        // Returns without doing the load on the calling thread; the task object carries the four
        // arguments to a BackgroundExecutor thread.
        BackgroundExecutor.execute(new PostSuperLoadData(this, "loadData", 0, "", type, msgUser, page, size));
    }

    @Override
    public void requestPermission(int type, String[] items) {
        // On the main thread the superclass runs synchronously before this call returns. From any
        // other thread the call is queued on handler and returns at once, so callers cannot rely
        // on the dialog, toast or view change having happened yet. The same check appears in each
        // wrapper below.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.requestPermission(type, items);
        } else {
            handler.post(new PostSuperStringArrayInt(this, type, items));
        }
    }

    @Override
    public void onViewChanged(HasViews view_finder) {
        // findViewById gives null for an id the layout lacks, so any of these fields can end up
        // null.
        this.titleText = (TextView) view_finder.findViewById(2131624149);
        this.firstButton = (TextView) view_finder.findViewById(2131624151);
        this.secondButton = (TextView) view_finder.findViewById(2131624150);
        this.contentLayout = (LinearLayout) view_finder.findViewById(2131624106);
        this.listView = (PullToRefreshListView) view_finder.findViewById(2131624967);
        // The null checks let a layout without one of the buttons load without a
        // NullPointerException; that button then simply has no click handler.
        if (this.firstButton != null) {
            this.firstButton.setOnClickListener(new OnFirstButtonClick(this));
        }
        if (this.secondButton != null) {
            this.secondButton.setOnClickListener(new OnSecondButtonClick(this));
        }
        // Called after every field above is assigned, so initViews sees the bound widgets; it runs
        // again each time a content view is set.
        initViews();
    }

    @Override
    public void requestPermission(final Activity activity, final int requestCode, final String[] permissions) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.requestPermission(activity, requestCode, permissions);
        } else {
            handler.post(new PostSuperActivityPermission(this, activity, requestCode, permissions));
        }
    }

    @Override
    public void showFragment(final Fragment fragment) {
        // Posted even when already on the main thread, so the fragment is shown only after the
        // current message finishes, never inside this call.
        handler.post(new PostSuperFragment(this, fragment));
    }

    @Override
    public void showFragment(final Fragment fragment, final String payload) {
        // Same always-post behaviour as the one-argument form; the payload string is passed
        // through with the fragment.
        handler.post(new PostSuperFragmentTag(this, fragment, payload));
    }

    @Override
    public void updateView(final View progressBar, final int type) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.updateView(progressBar, type);
        } else {
            handler.post(new PostSuperViewInt(this, progressBar, type));
        }
    }

    @Override
    public void showToast(final String message) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(message);
        } else {
            handler.post(new PostSuperString(this, message));
        }
    }

    @Override
    public void showToast(final String message, final int requestCode) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(message, requestCode);
        } else {
            handler.post(new PostSuperStringInt(this, message, requestCode));
        }
    }

    @Override
    public void showDialog(final String message, final String positive, final DialogInterface.OnClickListener onClickListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialog(message, positive, onClickListener);
        } else {
            handler.post(new PostSuperDialog2(this, message, positive, onClickListener));
        }
    }

    @Override
    public void showDialog(final String message, final String positive, final DialogInterface.OnClickListener onClickListener, final DialogInterface.OnClickListener onNeutralClickListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialog(message, positive, onClickListener, onNeutralClickListener);
        } else {
            handler.post(new PostSuperDialog3(this, message, positive, onClickListener, onNeutralClickListener));
        }
    }

    @Override
    public void showDialog(final String message, final String positive, final String negtive, final String neturalText, final DialogInterface.OnClickListener onClickListener, final DialogInterface.OnClickListener onNeutralClickListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialog(message, positive, negtive, neturalText, onClickListener, onNeutralClickListener);
        } else {
            handler.post(new PostSuperDialog5(this, message, positive, negtive, neturalText, onClickListener, onNeutralClickListener));
        }
    }

    @Override
    public void requestPermission(final String[] permissions) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.requestPermission(permissions);
        } else {
            handler.post(new PostSuperStringArray(this, permissions));
        }
    }

    @Override
    public void showMessage(final int currentItem) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showMessage(currentItem);
        } else {
            handler.post(new PostSuperIntB(this, currentItem));
        }
    }

    @Override
    public void showLoadingDialog() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingDialog();
        } else {
            handler.post(new PostSuperE(this));
        }
    }

    @Override
    public void dismissLoadingDialog() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissLoadingDialog();
        } else {
            handler.post(new PostSuperG(this));
        }
    }

    @Override
    public void showLoadingView() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingView();
        } else {
            handler.post(new PostSuperI(this));
        }
    }

    @Override
    public void hideLoadingView() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideLoadingView();
        } else {
            handler.post(new PostSuperL(this));
        }
    }

    @Override
    public void showEmptyView() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showEmptyView();
        } else {
            handler.post(new PostSuperM(this));
        }
    }

    @Override
    public void hideEmptyView() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideEmptyView();
        } else {
            handler.post(new PostSuperN(this));
        }
    }

    @Override
    public void refreshList() {
        // Always deferred to the main queue, so a refresh asked for from the UI thread still runs
        // after the caller returns.
        handler.post(new PostSuperR(this));
    }

    @Override
    public void refreshView() {
        // Deferred like refreshList; tasks posted from one thread run in the order they were
        // posted.
        handler.post(new PostSuperS(this));
    }
}
