/*
 * Sets up the ID-card scan authentication screen in a fixed order and keeps the parent's UI
 * helpers on the main thread. onCreate makes this activity's own OnViewChangedNotifier current,
 * reads authStatus and userId from the launching Intent, runs the parent's onCreate, restores the
 * previous notifier and then installs the layout. Installing the layout fires onViewChanged, which
 * binds the widgets, attaches click handlers and only then calls initViews and initData. Most UI
 * helper overrides run the parent method inline on the main thread and post it to mainHandler from
 * other threads; hideLoading, setLoading, showDefaultLoading and showTip always post, and
 * uploadFile always runs on a background executor.
 */
package com.fenralia.haofangtuo.business.uc;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.widget.inputview.PaBasicInputView;
import com.fenralia.haofangtuo.widget.ninegridimagebox.CompseSquaredUpView;
import com.melbetor.android.library.util.icon.Icon;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import java.io.File;

public final class HftUserInfoIDCardScanAuthActivity_ extends HftUserInfoIDCardScanAuthActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Owned by this instance. It is the current notifier only during onCreate, long enough for
     * this activity to register on it, and the setContentView overloads fire it to reach
     * onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Created with the main looper, so a runnable posted here runs on the UI thread whichever
     * thread posted it, and runnables run in the order they were posted.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Has to run while onViewChangedNotifier_ is current: registerOnViewChangedListener adds this
     * activity to whichever notifier is current at that moment, and that registration is what
     * later routes notifyViewChanged to onViewChanged. app and the intent fields are filled here
     * so they already hold values when the parent's onCreate runs.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = App_.getInstance();
        loadIntentParams();
    }

    /**
     * Fills authStatus and userId in two passes, query parameters of the data URI first and extras
     * second, so an extra under the same key overwrites the URI value. A key missing from both
     * leaves its field unchanged; when called again from setIntent, the value from the earlier
     * Intent stays.
     */
    private void loadIntentParams()
    {
	    Intent intent = getIntent();
        Uri uri = intent.getData();
        // A null URI, or one without a query string, goes straight to the extras.
        if (uri != null && uri.getQueryParameterNames().size() > 0) {
            //assume url
            if(uri.getQueryParameterNames().contains("_authStatus")){
            	// A value that does not parse as an int is only logged and the field keeps its
            	// earlier value; for example ?_authStatus=2&user_id=abc sets authStatus to 2,
            	// leaves userId unchanged and prints one stack trace.
            	try {
            		authStatus = Integer.parseInt(uri.getQueryParameter("_authStatus"));
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
            if(uri.getQueryParameterNames().contains("user_id")){
            	try {
            		userId = Integer.parseInt(uri.getQueryParameter("user_id"));
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
        }
        //process intent
        Bundle extras = intent.getExtras();
        if (extras != null) {
        	if(extras.containsKey("_authStatus")){
        		// Bundle.getInt gives 0 when the value under the key is not an int, so an extra
        		// stored as the string "3" sets authStatus to 0 and also replaces any value taken
        		// from the URI.
        		authStatus = extras.getInt("_authStatus");
        	}
        	if(extras.containsKey("user_id")){
        		userId = extras.getInt("user_id");
        	}
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is saved and put back after the parent's onCreate, so listeners
        // registered in that window attach to this activity's notifier while later code sees the
        // notifier it had before. The setContentView call below still reaches this activity
        // because it fires the instance field, not the current notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Installing the layout last means that, for this call, binding, initViews and initData
        // happen after the parent's onCreate has returned.
        setContentView(R.layout.activity_hft_id_auth_scan_edit);
    }

    /**
     * Each overload lets the parent install the content before notifying, so findViewById in
     * onViewChanged searches the new layout. Calling any overload again re-binds every field,
     * replaces the click listeners and runs initViews and initData a second time.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Always posted, even when already on the main thread, so the parent's hideLoading runs after
     * the calling message finishes and after anything posted to mainHandler earlier, such as a
     * pending showLoading from a background thread.
     */
    @Override
    public void hideLoading() {
        Runnable runnable = new Runnable() {


            public void run() {
                HftUserInfoIDCardScanAuthActivity_.super.hideLoading();
            }

        }
        ;
        mainHandler.post(runnable);
    }

    /**
     * Runs the parent method at once on the main thread and posts it from any other thread, in
     * which case the call returns before anything is shown. The parameters are final so the
     * runnable can capture them; the objects array is captured by reference, so element changes
     * made before the posted run are what the parent receives.
     */
    @Override
    public void showLoadingDialog(final int strId, final boolean cancelable, final String[] objects) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingDialog(strId, cancelable, objects);
        } else {
            Runnable runnable = new Runnable() {


                public void run() {
                    HftUserInfoIDCardScanAuthActivity_.super.showLoadingDialog(strId, cancelable, objects);
                }

            }
            ;
            mainHandler.post(runnable);
        }
    }

    @Override
    public void showLoading(final int strId, final String[] objects) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading(strId, objects);
        } else {
            Runnable runnable = new Runnable() {


                public void run() {
                    HftUserInfoIDCardScanAuthActivity_.super.showLoading(strId, objects);
                }

            }
            ;
            mainHandler.post(runnable);
        }
    }

    // Runs the upload on a background thread
    @Override
    public void uploadFile(final File uploadFile) {
        // Returns at once; the parent's uploadFile runs on an executor thread, so any UI work it
        // does must go through the thread-checking overrides in this class, which hand it to
        // mainHandler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    HftUserInfoIDCardScanAuthActivity_.super.uploadFile(uploadFile);
                } catch (Throwable e) {
                    // Any Throwable from the upload is passed to the default uncaught exception
                    // handler, so a failed upload reaches the same handler as any uncaught
                    // exception.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

    @Override
    public void showToast(final String message, final int duration, final Icon[] icons) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(message, duration, icons);
        } else {
            Runnable runnable = new Runnable() {


                public void run() {
                    HftUserInfoIDCardScanAuthActivity_.super.showToast(message, duration, icons);
                }

            }
            ;
            mainHandler.post(runnable);
        }
    }

    @Override
    public void showConfirm(final String title, final String message, final DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, message, listener);
        } else {
            Runnable runnable = new Runnable() {


                public void run() {
                    HftUserInfoIDCardScanAuthActivity_.super.showConfirm(title, message, listener);
                }

            }
            ;
            mainHandler.post(runnable);
        }
    }

    @Override
    public void showConfirmDialog(final String title, final String message, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirmDialog(title, message, listenerYes, listenerNo);
        } else {
            Runnable runnable = new Runnable() {


                public void run() {
                    HftUserInfoIDCardScanAuthActivity_.super.showConfirmDialog(title, message, listenerYes, listenerNo);
                }

            }
            ;
            mainHandler.post(runnable);
        }
    }

    @Override
    public void showConfirm(final String title, final String message, final String sureText, final DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, message, sureText, listener);
        } else {
            Runnable runnable = new Runnable() {


                public void run() {
                    HftUserInfoIDCardScanAuthActivity_.super.showConfirm(title, message, sureText, listener);
                }

            }
            ;
            mainHandler.post(runnable);
        }
    }

    @Override
    public void showDialog(final String title, final String message, final String confirm, final String cancel, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
        } else {
            Runnable runnable = new Runnable() {


                public void run() {
                    HftUserInfoIDCardScanAuthActivity_.super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
                }

            }
            ;
            mainHandler.post(runnable);
        }
    }

    @Override
    public void showDialogCancelable(final String title, final String message, final String okPrompt, final String cancelTxt, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo, final boolean cancelable) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
        } else {
            Runnable runnable = new Runnable() {


                public void run() {
                    HftUserInfoIDCardScanAuthActivity_.super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
                }

            }
            ;
            mainHandler.post(runnable);
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // findViewById returns null for an id missing from the current layout; the null checks
        // below skip listener setup for such widgets, and initViews and initData then see null in
        // the matching fields.
        titleBackTv = ((TextView) hasViews.findViewById(R.id.title_back_tv));
        titlePageLabelTv = ((TextView) hasViews.findViewById(R.id.title_pagelabel_tv));
        rightTv = ((TextView) hasViews.findViewById(R.id.right_tv));
        tipsTv = ((TextView) hasViews.findViewById(R.id.real_name_approve_tips));
        squaredUpView = ((CompseSquaredUpView) hasViews.findViewById(R.id.real_name_approve_squared_view_id));
        rightTv = rightTv;
        nameInput = ((PaBasicInputView) hasViews.findViewById(R.id.real_name_approve_inputview_name));
        uploadBtn = ((Button) hasViews.findViewById(R.id.hft_upload_btn));
        titlePageLabelTv = titlePageLabelTv;
        bottomTipsTv = ((TextView) hasViews.findViewById(R.id.bottom_tips));
        titleBackTv = titleBackTv;
        idInput = ((PaBasicInputView) hasViews.findViewById(R.id.real_name_approve_inputview_id));
        if (titleBackTv != null) {
            titleBackTv.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    HftUserInfoIDCardScanAuthActivity_.this.onBackClick();
                }

            }
            );
            titleBackTv.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    HftUserInfoIDCardScanAuthActivity_.this.onBackClick();
                }

            }
            );
        }
        if (rightTv!= null) {
            rightTv.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    HftUserInfoIDCardScanAuthActivity_.this.onRightClick();
                }

            }
            );
        }
        if (uploadBtn != null) {
            uploadBtn.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    HftUserInfoIDCardScanAuthActivity_.this.onUploadClick();
                }

            }
            );
        }
        // Called only after every field above is assigned and every listener attached, so both may
        // use any bound widget; they run again each time a setContentView overload is called.
        initViews();
        initData();
    }

    /**
     * Always posted, like hideLoading. Because mainHandler keeps posting order, setLoading(true)
     * followed by setLoading(false) from the main thread applies true then false, both after the
     * calling message returns.
     */
    @Override
    public void setLoading(final boolean isLoading) {
        Runnable runnable = new Runnable() {


            public void run() {
                HftUserInfoIDCardScanAuthActivity_.super.setLoading(isLoading);
            }

        }
        ;
        mainHandler.post(runnable);
    }

    @Override
    public void showMessages(final String[] messages) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showMessages(messages);
        } else {
            Runnable runnable = new Runnable() {


                public void run() {
                    HftUserInfoIDCardScanAuthActivity_.super.showMessages(messages);
                }

            }
            ;
            mainHandler.post(runnable);
        }
    }

    @Override
    public void showDialogCancelableDefault(final String title, final String message, final String confirm, final String cancel, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
        } else {
            Runnable runnable = new Runnable() {


                public void run() {
                    HftUserInfoIDCardScanAuthActivity_.super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
                }

            }
            ;
            mainHandler.post(runnable);
        }
    }

    /**
     * Always posted, so a hideLoading posted later from any thread cannot overtake it, while the
     * parent's call happens only after the caller's current message ends.
     */
    @Override
    public void showDefaultLoading(final String[] textIds) {
        Runnable runnable = new Runnable() {


            public void run() {
                HftUserInfoIDCardScanAuthActivity_.super.showDefaultLoading(textIds);
            }

        }
        ;
        mainHandler.post(runnable);
    }

    /**
     * Posted unconditionally, so tips requested from the main thread and from background threads
     * reach the parent in the order their posts were made.
     */
    @Override
    public void showTip(final String msg) {
        Runnable runnable = new Runnable() {


            public void run() {
                HftUserInfoIDCardScanAuthActivity_.super.showTip(msg);
            }

        }
        ;
        mainHandler.post(runnable);
    }

    @Override
    public void dismissKeyboard() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissKeyboard();
        } else {
            Runnable runnable = new Runnable() {


                public void run() {
                    HftUserInfoIDCardScanAuthActivity_.super.dismissKeyboard();
                }

            }
            ;
            mainHandler.post(runnable);
        }
    }

    /**
     * On the main thread this runs synchronously and finishes before the caller's next statement;
     * from any other thread it returns at once and the refresh happens later on the main thread,
     * so a background caller cannot read refreshed state right after the call.
     */
    @Override
    public void refreshData() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.refreshData();
        } else {
            Runnable runnable = new Runnable() {


                public void run() {
                    HftUserInfoIDCardScanAuthActivity_.super.refreshData();
                }

            }
            ;
            mainHandler.post(runnable);
        }
    }

    /**
     * onResumeView, onStartView and onStopView share this rule; when called from a background
     * thread their work is deferred, and two such calls, say onStartView then onStopView, still
     * run in that order.
     */
    @Override
    public void onResumeView() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onResumeView();
        } else {
            Runnable runnable = new Runnable() {


                public void run() {
                    HftUserInfoIDCardScanAuthActivity_.super.onResumeView();
                }

            }
            ;
            mainHandler.post(runnable);
        }
    }

    @Override
    public void onStartView() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onStartView();
        } else {
            Runnable runnable = new Runnable() {


                public void run() {
                    HftUserInfoIDCardScanAuthActivity_.super.onStartView();
                }

            }
            ;
            mainHandler.post(runnable);
        }
    }

    @Override
    public void onStopView() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onStopView();
        } else {
            Runnable runnable = new Runnable() {


                public void run() {
                    HftUserInfoIDCardScanAuthActivity_.super.onStopView();
                }

            }
            ;
            mainHandler.post(runnable);
        }
    }

    /**
     * Re-reads authStatus and userId from the new Intent with the same URI-then-extras order; keys
     * it lacks keep the old values, and no widget is re-bound nor initData run again here.
     */
    @Override
    public void setIntent(Intent intent) {
        super.setIntent(intent);
        loadIntentParams();
    }

    // Back key handling for SDK versions below 5
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (SdkVersionHelper.getSdkInt() < android.os.Build.VERSION_CODES.ECLAIR) {
            // A repeat count of 0 limits this to the first key-down of a press, so holding back
            // does not call onBackPressed repeatedly; the event still goes to the parent and its
            // result is returned.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
