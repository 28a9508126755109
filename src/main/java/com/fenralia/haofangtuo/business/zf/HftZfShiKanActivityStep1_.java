/*
 * Subclass of HftZfShiKanActivityStep1 that sets up this screen. On create it reads a
 * ShikanInfoFromOther parcel from the launching intent and inflates the step-one layout. It then
 * binds that layout's views to inherited fields and attaches click handlers that route to the
 * parent's onBackClick, onRightClick, onActionClick and onSubmitClick. View binding runs through
 * viewHelper: onCreate registers this instance on it, and every setContentView overload fires it,
 * which calls onViewChanged and then initViews. Most dialog, toast, loading and keyboard methods
 * are overridden so that a call made off the main thread is re-posted to the main looper through
 * the shared mainHandler.
 */
package com.fenralia.haofangtuo.business.zf;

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
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.secondary.ShikanInfoFromOther;
import com.melbetor.android.library.util.icon.Icon;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HftZfShiKanActivityStep1_
    extends HftZfShiKanActivityStep1
    implements HasViews, OnViewChangedListener
{

    /**
     * Carries the listener registered during onCreate. It is notified only after a layout is set,
     * so findViewById lookups never run against an empty content view.
     */
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();
    /**
     * Bound to the main looper when the instance is built, so it already exists when a background
     * thread first calls one of the show, hide or dismiss overrides. All the thread-switching
     * overrides post through it.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Copies the "shikanInfoFromOther" parcelable extra into the inherited field. If the intent
     * has no extras or lacks that key, the field keeps its previous value rather than being
     * cleared. It runs from initComponents during onCreate and again from setIntent.
     */
    private void readShikanInfoFromIntent() {
        Uri uri_ = getIntent().getData();
        if ((uri_!= null)&&(uri_.getQueryParameterNames().size()> 0)) {
        }
        Bundle _extras_ = getIntent().getExtras();
        if ((_extras_!= null)&&(_extras_.containsKey("shikanInfoFromOther"))) {
            this.shikanInfoFromOther = ((ShikanInfoFromOther)(_extras_.getParcelable("shikanInfoFromOther")));
        }
    }

    /**
     * Must run while viewHelper is the current notifier, because registerOnViewChangedListener
     * attaches this instance to whichever notifier is current at that moment. It also runs before
     * the parent's onCreate, so app and shikanInfoFromOther are already set when that code
     * executes.
     */
    private void initComponents(Bundle icicle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.app = App_.getInstance();
        readShikanInfoFromIntent();
    }

    /**
     * On the main thread the parent method runs at once. From any other thread the call is posted
     * and this method returns straight away, so the caller cannot assume the dialog is visible
     * yet. For example, a worker thread calling this and then dismissLoading posts two tasks, and
     * they run on the UI thread in that order.
     */
    @Override
    public void showLoadingDialog(final int strId, final boolean cancelable, final String[] objects) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingDialog(strId, cancelable, objects);
        } else {
            // The parameters are final so the anonymous Runnable can capture them. The qualified
            // super call inside the Runnable reaches the parent implementation rather than this
            // override, which would otherwise re-check the thread on every pass.
            mainHandler.post(new Runnable() {


                @Override
                public void run() {
                    HftZfShiKanActivityStep1_.super.showLoadingDialog(strId, cancelable, objects);
                }

            });
        }
    }

    @Override
    public void showLoading(final int strId, final String[] objects) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading(strId, objects);
        } else {
            mainHandler.post(new Runnable() {


                @Override
                public void run() {
                    HftZfShiKanActivityStep1_.super.showLoading(strId, objects);
                }

            });
        }
    }

    @Override
    public void showToast(final String message, final int duration, final Icon[] icons) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(message, duration, icons);
        } else {
            mainHandler.post(new Runnable() {


                @Override
                public void run() {
                    HftZfShiKanActivityStep1_.super.showToast(message, duration, icons);
                }

            });
        }
    }

    @Override
    public void showConfirm(final String title, final String message, final DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, message, listener);
        } else {
            mainHandler.post(new Runnable() {


                @Override
                public void run() {
                    HftZfShiKanActivityStep1_.super.showConfirm(title, message, listener);
                }

            });
        }
    }

    @Override
    public void showConfirmDialog(final String title, final String message, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirmDialog(title, message, listenerYes, listenerNo);
        } else {
            mainHandler.post(new Runnable() {


                @Override
                public void run() {
                    HftZfShiKanActivityStep1_.super.showConfirmDialog(title, message, listenerYes, listenerNo);
                }

            });
        }
    }

    @Override
    public void showConfirm(final String title, final String message, final String sureText, final DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, message, sureText, listener);
        } else {
            mainHandler.post(new Runnable() {


                @Override
                public void run() {
                    HftZfShiKanActivityStep1_.super.showConfirm(title, message, sureText, listener);
                }

            });
        }
    }

    @Override
    public void showDialog(final String title, final String message, final String confirm, final String cancel, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
        } else {
            mainHandler.post(new Runnable() {


                @Override
                public void run() {
                    HftZfShiKanActivityStep1_.super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
                }

            });
        }
    }

    @Override
    public void showDialogCancelable(final String title, final String message, final String okPrompt, final String cancelTxt, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo, final boolean cancelable) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
        } else {
            mainHandler.post(new Runnable() {


                @Override
                public void run() {
                    HftZfShiKanActivityStep1_.super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
                }

            });
        }
    }

    /**
     * Looks up each view by id and assigns it to the parent's field. Each listener is attached
     * only after a null check, so if the layout lacks an id, that field stays null and no handler
     * is set. All four action views share onActionClick, which receives the clicked view so the
     * parent can tell them apart.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        this.backTv = ((TextView) hasViews.findViewById(R.id.title_back_tv));
        this.titlePageLabelTv = ((TextView) hasViews.findViewById(R.id.title_pagelabel_tv));
        this.rightTv = ((TextView) hasViews.findViewById(R.id.right_tv));
        this.submitBtn = ((Button) hasViews.findViewById(R.id.submit_btn));
        this.action4Tv = ((TextView) hasViews.findViewById(R.id.action4));
        this.recordEt = ((EditText) hasViews.findViewById(R.id.record_et));
        this.tipTv = ((TextView) hasViews.findViewById(R.id.tipTV));
        this.action2Tv = ((TextView) hasViews.findViewById(R.id.action2));
        this.otherContextLly = ((RelativeLayout) hasViews.findViewById(R.id.other_context_lly));
        this.action1Tv = ((TextView) hasViews.findViewById(R.id.action1));
        this.titlePageLabelTv = this.titlePageLabelTv;
        // backView refers to the same TextView as backTv, so parent code using either field sees
        // one view.
        this.backView = this.backTv;
        this.action3Tv = ((TextView) hasViews.findViewById(R.id.action3));
        if (this.backTv!= null) {
            this.backTv.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    HftZfShiKanActivityStep1_.this.onBackClick();
                }

            });
        }
        if (this.rightTv!= null) {
            this.rightTv.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    HftZfShiKanActivityStep1_.this.onRightClick();
                }

            });
        }
        if (this.action1Tv!= null) {
            this.action1Tv.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    HftZfShiKanActivityStep1_.this.onActionClick(view);
                }

            });
        }
        if (this.action2Tv!= null) {
            this.action2Tv.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    HftZfShiKanActivityStep1_.this.onActionClick(view);
                }

            });
        }
        if (this.action3Tv!= null) {
            this.action3Tv.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    HftZfShiKanActivityStep1_.this.onActionClick(view);
                }

            });
        }
        if (this.action4Tv!= null) {
            this.action4Tv.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    HftZfShiKanActivityStep1_.this.onActionClick(view);
                }

            });
        }
        if (this.submitBtn!= null) {
            this.submitBtn.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    HftZfShiKanActivityStep1_.this.onSubmitClick();
                }

            });
        }
        // Runs last, so the parent's setup sees every field bound and every listener attached.
        initViews();
    }

    /**
     * Follows the same rule as the other overrides: it runs directly on the UI thread and is
     * posted from any other thread.
     */
    @Override
    public void showDefaultLoading(final String[] textIds) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDefaultLoading(textIds);
        } else {
            mainHandler.post(new Runnable() {


                @Override
                public void run() {
                    HftZfShiKanActivityStep1_.super.showDefaultLoading(textIds);
                }

            });
        }
    }

    @Override
    public void showDialogCancelableDefault(final String title, final String message, final String confirm, final String cancel, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
        } else {
            mainHandler.post(new Runnable() {


                @Override
                public void run() {
                    HftZfShiKanActivityStep1_.super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
                }

            });
        }
    }

    /**
     * This method posts unconditionally, so the parent's showMessages never runs inside the
     * caller's own call. Anything the caller does after this returns happens before the messages
     * are shown.
     */
    @Override
    public void showMessages(final String[] messages) {
        // Always deferred to the main looper, even when already on the main thread
        mainHandler.post(new Runnable() {


            @Override
            public void run() {
                HftZfShiKanActivityStep1_.super.showMessages(messages);
            }

        });
    }

    /**
     * If a background thread calls this right after posting a show, both tasks run in posting
     * order, so the dialog is shown before it is hidden.
     */
    @Override
    public void hideConfirmDialog() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideConfirmDialog();
        } else {
            mainHandler.post(new Runnable() {


                @Override
                public void run() {
                    HftZfShiKanActivityStep1_.super.hideConfirmDialog();
                }

            });
        }
    }

    @Override
    public void dismissConfirm() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissConfirm();
        } else {
            mainHandler.post(new Runnable() {


                @Override
                public void run() {
                    HftZfShiKanActivityStep1_.super.dismissConfirm();
                }

            });
        }
    }

    /**
     * Keyboard handling touches views, so calls from other threads are moved onto the UI thread
     * before the parent runs.
     */
    @Override
    public void hideKeyboard() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideKeyboard();
        } else {
            mainHandler.post(new Runnable() {


                @Override
                public void run() {
                    HftZfShiKanActivityStep1_.super.hideKeyboard();
                }

            });
        }
    }

    /**
     * The order matters. First viewHelper becomes the current notifier, then initComponents
     * registers this instance on it and reads the intent, and then the parent's onCreate runs.
     * Afterwards the previous notifier is restored, so listeners registered later are not attached
     * to this activity. setContentView comes last, so views are bound only after the parent's
     * onCreate has finished.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewHelper);
        initComponents(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_hft_zf_shikan_step1);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Devices below API 5 do not dispatch the back key to onBackPressed themselves
        if ((SdkVersionHelper.getSdkInt()< Build.VERSION_CODES.ECLAIR)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        // The key event is always passed on to the parent as well, even when onBackPressed has
        // just been called.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * This no-argument variant checks the thread in the same way before the parent shows its
     * loading indicator.
     */
    @Override
    public void showLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading();
        } else {
            mainHandler.post(new Runnable() {


                @Override
                public void run() {
                    HftZfShiKanActivityStep1_.super.showLoading();
                }

            });
        }
    }

    /**
     * From a background thread the dismissal is posted, so the loading indicator stays up until
     * the UI thread reaches this task.
     */
    @Override
    public void dismissLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissLoading();
        } else {
            mainHandler.post(new Runnable() {


                @Override
                public void run() {
                    HftZfShiKanActivityStep1_.super.dismissLoading();
                }

            });
        }
    }

    /**
     * The notification comes after the parent sets the layout. Calling any overload again with a
     * new layout therefore rebinds every field and reruns initViews.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewHelper.notifyViewChanged(this);
    }

    /**
     * A replacement intent that carries the key overwrites shikanInfoFromOther. Nothing in this
     * method refreshes the views, so any values already shown stay as they were.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readShikanInfoFromIntent();
    }

}
