/*
 * Wraps TerminateSignActivity to read its launch parameters, wire its views and move UI calls onto
 * the main thread. During onCreate it installs its own OnViewChangedNotifier, registers itself on
 * it, sets app and reads taskType and reserveId from the intent, and only then runs the parent's
 * onCreate. Each later setContentView makes the notifier call onViewChanged, which looks up the
 * views, attaches click listeners and ends with getListParamBuilder. Every dialog, toast, loading
 * and keyboard method runs the parent's version directly on the main thread and posts it to
 * mainHandler from any other thread. setIntent re-reads the parameters, so a new intent overwrites
 * the values it carries.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.sign.terminatesign;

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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.widget.inputview.PaBasicInputView;
import com.melbetor.android.library.util.icon.Icon;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TerminateSignActivity_ extends TerminateSignActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds the listeners registered during onCreate. It is the current notifier only between the
     * two replaceNotifier calls there, and each setContentView later asks it to notify them.
     */
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    /**
     * Bound to the main looper in the constructor, so every runnable posted through it runs on the
     * UI thread, whichever thread posted it, in the order posted.
     */
    private Handler mainHandler;

    public TerminateSignActivity_() {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Must run while notifier is the current one, so that registerOnViewChangedListener adds this
     * activity to notifier and not to whatever notifier was current before onCreate.
     */
    private void initInjection(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = App_.getInstance();
        // Read before super.onCreate, so taskType and reserveId already hold the intent's values
        // when the parent's onCreate runs.
        readIntentParams();
    }

    /**
     * Fills taskType and reserveId from two sources: first the query of the intent's data URI,
     * then the extras. Extras are read second and win: a URI with ?_taskType=2 plus an int extra
     * _taskType=5 leaves taskType at 5. A key absent from both leaves its field untouched.
     */
    private void readIntentParams() {
        Uri data = getIntent().getData();
        // A URI without query parameters skips this whole block, so only extras can set the fields
        // then.
        if (data != null && data.getQueryParameterNames().size() > 0) {
            if (data.getQueryParameterNames().contains("_taskType")) {
                try {
                    // A value that is not a decimal int, such as _taskType=abc, makes parseInt
                    // throw NumberFormatException. It is caught and printed, and taskType keeps
                    // its earlier value.
                    taskType = Integer.parseInt(data.getQueryParameter("_taskType"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (data.getQueryParameterNames().contains("_reserveID")) {
                try {
                    reserveId = Integer.parseInt(data.getQueryParameter("_reserveID"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("_taskType")) {
                // Bundle.getInt yields 0 when the key maps to something other than an int, so a
                // String extra "5" sets taskType to 0, not 5.
                taskType = (extras_.getInt("_taskType"));
            }
            if (extras_.containsKey("_reserveID")) {
                reserveId = (extras_.getInt("_reserveID"));
            }
        }
    }

    /**
     * Every UI method below follows one pattern. On the main thread it calls the parent at once,
     * and the work is done when it returns. From any other thread it posts the call to mainHandler
     * and returns straight away, so the dialog appears later.
     */
    @Override
    public void showLoadingDialog(final int strId, final boolean cancelable, final String[] objects) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingDialog(strId, cancelable, objects);
        } else {
            // The parameters are final so the runnable can capture them. The qualified super call
            // reaches the parent's method directly instead of entering this override again.
            mainHandler.post(new Runnable() {


                public void run() {
                    TerminateSignActivity_.super.showLoadingDialog(strId, cancelable, objects);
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


                public void run() {
                    TerminateSignActivity_.super.showLoading(strId, objects);
                }

            });
        }
    }

    /**
     * The icons array is captured by reference, so changes made to it before a posted runnable
     * runs are seen by the parent's showToast.
     */
    @Override
    public void showToast(final String message, final int duration, final Icon[] icons) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(message, duration, icons);
        } else {
            mainHandler.post(new Runnable() {


                public void run() {
                    TerminateSignActivity_.super.showToast(message, duration, icons);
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


                public void run() {
                    TerminateSignActivity_.super.showConfirm(title, message, listener);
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


                public void run() {
                    TerminateSignActivity_.super.showConfirmDialog(title, message, listenerYes, listenerNo);
                }

            });
        }
    }

    @Override
    public void showConfirm(final String title, final String message, final String buttonText, final DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, message, buttonText, listener);
        } else {
            mainHandler.post(new Runnable() {


                public void run() {
                    TerminateSignActivity_.super.showConfirm(title, message, buttonText, listener);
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


                public void run() {
                    TerminateSignActivity_.super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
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


                public void run() {
                    TerminateSignActivity_.super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
                }

            });
        }
    }

    /**
     * Called by notifier after each setContentView. It looks up every view again and overwrites
     * the fields, so they match the latest layout; an id missing from that layout leaves its field
     * null and its listener unset.
     */
    @Override
    public void onViewChanged(HasViews finder) {
        this.titleBackTv = ((TextView) finder.findViewById(R.id.title_back_tv));
        this.titlePageLabelTv = ((TextView) finder.findViewById(R.id.title_pagelabel_tv));
        this.rightTv = ((TextView) finder.findViewById(R.id.right_tv));
        this.resultView = ((PaBasicInputView) finder.findViewById(R.id.sign_result));
        this.reasonListView = ((ListView) finder.findViewById(R.id.secondhandhouse_teminatereason_list));
        this.reasonLayout = ((LinearLayout) finder.findViewById(R.id.reason_layout));
        this.contentLayout = ((LinearLayout) finder.findViewById(R.id.content_layout));
        this.networkErrorView = finder.findViewById(R.id.network_err_ly);
        this.inputView = ((PaBasicInputView) finder.findViewById(R.id.pabasicinputview));
        this.emptyView = ((LinearLayout) finder.findViewById(R.id.common_empty_view));
        {
            // Back in the title bar goes to onBackClick, and the right-hand title text goes to
            // onRightClick below.
            if (titleBackTv!= null) {
                titleBackTv.setOnClickListener(new View.OnClickListener() {


                    public void onClick(View view) {
                        onBackClick();
                    }

                });
            }
        }
        {
            if (rightTv!= null) {
                rightTv.setOnClickListener(new View.OnClickListener() {


                    public void onClick(View view) {
                        onRightClick();
                    }

                });
            }
        }
        {
            // The commit button, empty view, input field and next button all route to
            // onButtonClick. The handler tells them apart by the view passed in.
            View view = finder.findViewById(R.id.commitButton);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    public void onClick(View view) {
                        onButtonClick(view);
                    }

                });
            }
        }
        {
            // Tapping the empty placeholder hands emptyView itself, the stored field, to
            // onButtonClick.
            if (emptyView!= null) {
                emptyView.setOnClickListener(new View.OnClickListener() {


                    public void onClick(View view) {
                        onButtonClick(view);
                    }

                });
            }
        }
        {
            // input_et and input_next_tv are looked up by id but not stored; a click passes the
            // tapped view to onButtonClick.
            View view = finder.findViewById(R.id.input_et);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    public void onClick(View view) {
                        onButtonClick(view);
                    }

                });
            }
        }
        {
            View view = finder.findViewById(R.id.input_next_tv);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    public void onClick(View view) {
                        onButtonClick(view);
                    }

                });
            }
        }
        // Runs after every field above is assigned, so getListParamBuilder can rely on them, though any of
        // them may still be null.
        getListParamBuilder();
    }

    @Override
    public void showMessages(final String[] messages) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showMessages(messages);
        } else {
            mainHandler.post(new Runnable() {


                public void run() {
                    TerminateSignActivity_.super.showMessages(messages);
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


                public void run() {
                    TerminateSignActivity_.super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
                }

            });
        }
    }

    /**
     * Unlike the other UI methods, this one always posts, even on the main thread, so the loading
     * view appears only after the current main-thread task returns.
     */
    @Override
    public void showDefaultLoading(final String[] textIds) {
        mainHandler.post(new Runnable() {


            public void run() {
                TerminateSignActivity_.super.showDefaultLoading(textIds);
            }

        });
    }

    /**
     * Called on the main thread, this dismisses at once, so it can run before a showDefaultLoading
     * that is still queued on mainHandler. From a background thread it is queued behind that post
     * and runs after it.
     */
    @Override
    public void dismissLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissLoading();
        } else {
            mainHandler.post(new Runnable() {


                public void run() {
                    TerminateSignActivity_.super.dismissLoading();
                }

            });
        }
    }

    @Override
    public void showLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading();
        } else {
            mainHandler.post(new Runnable() {


                public void run() {
                    TerminateSignActivity_.super.showLoading();
                }

            });
        }
    }

    @Override
    public void hideConfirmDialog() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideConfirmDialog();
        } else {
            mainHandler.post(new Runnable() {


                public void run() {
                    TerminateSignActivity_.super.hideConfirmDialog();
                }

            });
        }
    }

    /**
     * replaceNotifier returns the notifier that was current, so it can be put back after
     * super.onCreate. Any setContentView inside the parent's onCreate therefore reports to this
     * activity's notifier, and later registrations elsewhere do not land in it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Only when the SDK level is below ECLAIR does a first back press (repeat count 0) call
     * onBackPressed here; holding the key repeats the event but not the call. On later levels the
     * check fails, and either way the parent's result is returned.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ( SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) {
            if (((keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0))) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void dismissConfirm() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissConfirm();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    TerminateSignActivity_.super.dismissConfirm();
                }
            });
        }
    }

    @Override
    public void hideKeyboard() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideKeyboard();
        } else {
            mainHandler.post(new Runnable() {


                public void run() {
                    TerminateSignActivity_.super.hideKeyboard();
                }

            });
        }
    }

    /**
     * Each setContentView overload notifies after the parent has set the layout, so findViewById
     * in onViewChanged searches the new hierarchy. A second call runs all lookups and listener
     * wiring again.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        notifier.notifyViewChanged(this);
    }

    /**
     * The new intent is stored first because readIntentParams reads getIntent(). Values the new
     * intent lacks keep their old ones.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readIntentParams();
    }

}
