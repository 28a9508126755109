/*
 * Wraps the activate-house list screen so that its dialog, loading, toast, confirm and keyboard
 * methods can be called from any thread, and binds its views once content is set. Each UI override
 * compares the current thread with the main looper's thread. If they match, it runs the base
 * method at once; otherwise it posts that call through a Handler bound to the main looper. View
 * binding depends on call order: onCreate installs this instance's OnViewChangedNotifier and
 * registers the activity before super.onCreate, and every setContentView override fires that
 * notifier. The notifier then calls onViewChanged, which fills the view fields, wires the right
 * and back title buttons, and calls initViews.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.activatehouse;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.widget.HftConditionFilterView;
import com.fenralia.haofangtuo.widget.IconEditText;
import com.fenralia.haofangtuo.widget.SwipeRefreshRecyclerView;
import com.melbetor.android.library.util.icon.Icon;
import com.fenralia.haofangtuo.widget.ObstrctEventFrameLayout;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Final, so no further subclass can change the thread routing or the binding order. The class is
 * both the HasViews source that onViewChanged searches and the listener that the notifier calls.
 */
public final class ActivateHouseActivity_
    extends ActivateHouseActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds the listeners registered while it is the current notifier. setContentView fires it, so
     * onViewChanged runs again every time the content is replaced.
     */
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();
    /**
     * Posts to the main looper, so queued Runnables run on the UI thread in the order they were
     * posted, whichever thread posted them.
     */
    private Handler handler;

    public ActivateHouseActivity_() {
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Must run while viewInjector is the current notifier. The static register call adds this
     * activity to whichever notifier is current, so after onCreate restores the previous notifier
     * the call would no longer reach viewInjector.
     */
    private void initInjection(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Assigned before super.onCreate runs, so code reached from the base onCreate already sees
        // the application instance.
        app = App_.getInstance();
    }

    /**
     * On the main thread the base method runs synchronously. From any other thread this method
     * returns before the dialog exists, so a caller must not assume it is showing on return.
     */
    @Override
    public void showLoadingDialog(final int strId, final boolean cancelable, final String objects[]) {
        // Comparing Thread objects is the main-thread test used by every routed method below.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingDialog(strId, cancelable, objects);
            return;
        } else {
            handler.post(new Runnable() {

                @Override
                public void run() {
                    // The qualified super is required inside the anonymous Runnable. A plain super
                    // there would mean Object, and an unqualified showLoadingDialog would re-enter
                    // this override. The parameters are final so the Runnable can capture them,
                    // and the objects array is captured by reference.
                    com.fenralia.haofangtuo.business.secondhandhouse.activatehouse.ActivateHouseActivity_.super.showLoadingDialog(strId, cancelable, objects);
                }
            });
            return;
        }
    }

    @Override
    public void showLoading(final int strId, final String objects[]) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading(strId, objects);
            return;
        } else {
            handler.post(new Runnable() {

                @Override
                public void run() {
                    com.fenralia.haofangtuo.business.secondhandhouse.activatehouse.ActivateHouseActivity_.super.showLoading(strId, objects);
                }
            });
            return;
        }
    }

    /**
     * For example, a worker callback calling showToast(msg, duration, icons) returns immediately,
     * and the toast appears only when the main looper reaches the posted Runnable.
     */
    @Override
    public void showToast(final String message, final int duration, final Icon icons[]) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(message, duration, icons);
            return;
        } else {
            handler.post(new Runnable() {

                @Override
                public void run() {
                    com.fenralia.haofangtuo.business.secondhandhouse.activatehouse.ActivateHouseActivity_.super.showToast(message, duration, icons);
                }
            });
            return;
        }
    }

    @Override
    public void showConfirm(final String title, final String message, final DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, message, listener);
            return;
        } else {
            handler.post(new Runnable() {

                @Override
                public void run() {
                    com.fenralia.haofangtuo.business.secondhandhouse.activatehouse.ActivateHouseActivity_.super.showConfirm(title, message, listener);
                }
            });
            return;
        }
    }

    @Override
    public void showConfirmDialog(final String title, final String message, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirmDialog(title, message, listenerYes, listenerNo);
            return;
        } else {
            handler.post(new Runnable() {

                @Override
                public void run() {
                    com.fenralia.haofangtuo.business.secondhandhouse.activatehouse.ActivateHouseActivity_.super.showConfirmDialog(title, message, listenerYes, listenerNo);
                }
            });
            return;
        }
    }

    /**
     * This overload adds a button label and routes exactly like the three-argument showConfirm
     * above.
     */
    @Override
    public void showConfirm(final String title, final String message, final String buttonText, final DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, message, buttonText, listener);
            return;
        } else {
            handler.post(new Runnable() {

                @Override
                public void run() {
                    com.fenralia.haofangtuo.business.secondhandhouse.activatehouse.ActivateHouseActivity_.super.showConfirm(title, message, buttonText, listener);
                }
            });
            return;
        }
    }

    @Override
    public void showDialog(final String title, final String message, final String confirm, final String cancel, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
            return;
        } else {
            handler.post(new Runnable() {

                @Override
                public void run() {
                    com.fenralia.haofangtuo.business.secondhandhouse.activatehouse.ActivateHouseActivity_.super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
                }
            });
            return;
        }
    }

    @Override
    public void showDialogCancelable(final String title, final String message, final String okPrompt, final String cancelTxt, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo, final boolean cancelable) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
            return;
        } else {
            handler.post(new Runnable() {

                @Override
                public void run() {
                    com.fenralia.haofangtuo.business.secondhandhouse.activatehouse.ActivateHouseActivity_.super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
                }
            });
            return;
        }
    }

    /**
     * findViewById returns null for an id absent from the current layout, so any of these fields
     * can stay null. Only the two click targets are checked before listeners are attached.
     */
    @Override
    public void onViewChanged(final HasViews viewFinder) {
        rightTv = (TextView) viewFinder.findViewById(R.id.right_tv);
        titleBackTv = (TextView) viewFinder.findViewById(R.id.title_back_tv);
        titlePageLabelTv = (TextView) viewFinder.findViewById(R.id.title_pagelabel_tv);
        obstructLayout = (ObstrctEventFrameLayout) viewFinder.findViewById(R.id.ablwf_page_obstct_layout);
        searchEditText = (IconEditText) viewFinder.findViewById(R.id.iet_hw_search);
        conditionFilterView = (HftConditionFilterView) viewFinder.findViewById(R.id.activate_house_filter_cfv);
        shadeView = (ImageView) viewFinder.findViewById(R.id.ablwf_page_shade);
        searchLayout = (RelativeLayout) viewFinder.findViewById(R.id.rl_hw_search);
        refreshRecyclerView = (SwipeRefreshRecyclerView) viewFinder.findViewById(R.id.activate_house_list_view);
        // A click delegates to onRightClick on this activity. A layout without right_tv simply
        // gets no listener and raises no error.
        if (rightTv != null)
            rightTv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ActivateHouseActivity_.this.onRightClick();
                }
            });
        if (titleBackTv != null)
            titleBackTv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ActivateHouseActivity_.this.onBackClick();
                }
            });
        // Runs last so that every field above is assigned first. It runs again whenever
        // setContentView fires the notifier.
        initViews();
    }

    @Override
    public void showDefaultLoading(final String textIds[]) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDefaultLoading(textIds);
            return;
        } else {
            handler.post(new Runnable() {

                @Override
                public void run() {
                    com.fenralia.haofangtuo.business.secondhandhouse.activatehouse.ActivateHouseActivity_.super.showDefaultLoading(textIds);
                }
            });
            return;
        }
    }

    @Override
    public void showDialogCancelableDefault(final String title, final String message, final String confirm, final String cancel, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
            return;
        } else {
            handler.post(new Runnable() {

                @Override
                public void run() {
                    com.fenralia.haofangtuo.business.secondhandhouse.activatehouse.ActivateHouseActivity_.super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
                }
            });
            return;
        }
    }

    /**
     * Unlike the other overrides, this one posts even when already on the main thread. The
     * messages therefore appear only after the current main-thread work finishes, never
     * synchronously.
     */
    @Override
    public void showMessages(final String messages[]) {
        handler.post(new Runnable() {

            @Override
            public void run() {
                com.fenralia.haofangtuo.business.secondhandhouse.activatehouse.ActivateHouseActivity_.super.showMessages(messages);
            }
        });
    }

    @Override
    public void dismissConfirm() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissConfirm();
            return;
        } else {
            handler.post(new Runnable() {

                @Override
                public void run() {
                    com.fenralia.haofangtuo.business.secondhandhouse.activatehouse.ActivateHouseActivity_.super.dismissConfirm();
                }
            });
            return;
        }
    }

    @Override
    public void dismissLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissLoading();
            return;
        } else {
            handler.post(new Runnable() {

                @Override
                public void run() {
                    com.fenralia.haofangtuo.business.secondhandhouse.activatehouse.ActivateHouseActivity_.super.dismissLoading();
                }
            });
            return;
        }
    }

    @Override
    public void showLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading();
            return;
        } else {
            handler.post(new Runnable() {

                @Override
                public void run() {
                    com.fenralia.haofangtuo.business.secondhandhouse.activatehouse.ActivateHouseActivity_.super.showLoading();
                }
            });
            return;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the previously current notifier so it can be restored. Between
        // the two calls, registrations go into viewInjector.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewInjector);
        initInjection(savedInstanceState);
        // Registration comes before this call, so any setContentView reached during the base
        // onCreate notifies viewInjector and binds the views.
        super.onCreate(savedInstanceState);
        // Restores the earlier notifier so that later registrations made elsewhere do not land in
        // this activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API level 5 (ECLAIR) the platform does not route the back key to onBackPressed, so
        // it is dispatched here. A repeat count of 0 limits this to the first press and ignores
        // auto-repeat events while the key is held.
        if (SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR)
            switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (event.getRepeatCount() == 0)
                    onBackPressed();
                break;
            }
        // Still delegates in every case, so default key handling is kept, including the back key
        // on older levels.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void hideConfirmDialog() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideConfirmDialog();
            return;
        } else {
            handler.post(new Runnable() {

                @Override
                public void run() {
                    com.fenralia.haofangtuo.business.secondhandhouse.activatehouse.ActivateHouseActivity_.super.hideConfirmDialog();
                }
            });
            return;
        }
    }

    @Override
    public void hideKeyboard() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideKeyboard();
            return;
        } else {
            handler.post(new Runnable() {

                @Override
                public void run() {
                    com.fenralia.haofangtuo.business.secondhandhouse.activatehouse.ActivateHouseActivity_.super.hideKeyboard();
                }
            });
            return;
        }
    }

    /**
     * super comes first so the layout exists before the notifier triggers the findViewById calls
     * in onViewChanged. Reversing the order would bind the fields against the old content.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewInjector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewInjector.notifyViewChanged(this);
    }

    /**
     * All three overloads keep the same order, so binding happens however the content is supplied.
     */
    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewInjector.notifyViewChanged(this);
    }

}
