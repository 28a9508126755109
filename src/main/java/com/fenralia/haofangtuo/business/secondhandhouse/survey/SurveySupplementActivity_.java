/*
 * Adds three things to SurveySupplementActivity: reading intent arguments, binding views, and
 * moving its dialog, toast and loading calls onto the main thread. onCreate makes viewScope the
 * current OnViewChangedNotifier and registers this activity on it. It also sets app and reads
 * editType and jobId from the launching intent, all before the superclass onCreate runs. Each
 * setContentView overload then notifies viewScope, which calls onViewChanged to reassign view
 * fields, attach click handlers and call initViews. The show, dismiss and hide overrides call the
 * superclass directly on the main thread and post to mainHandler from any other thread.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.survey;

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
import android.widget.EditText;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.widget.inputview.PaBasicInputView;
import com.fenralia.haofangtuo.widget.inputview.PaSelectInputView;
import com.melbetor.android.library.util.icon.Icon;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SurveySupplementActivity_
    extends SurveySupplementActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Collects the listeners registered during initialize. Every setContentView overload notifies
     * it, so onViewChanged runs again each time the content view is replaced.
     */
    private final OnViewChangedNotifier viewScope = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so any Runnable posted here runs on the UI thread whichever thread
     * posts it.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Must run while viewScope is the current notifier (see onCreate), because
     * registerOnViewChangedListener adds this activity to whichever notifier is current at that
     * moment. savedInstanceState is not read here.
     */
    private void initialize(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // app and the intent values are set here so both are in place before super.onCreate
        // executes.
        app = App_.getInstance();
        readIntentParams();
    }

    /**
     * Fills editType and jobId in two passes: URI query parameters first, then extras. Extras are
     * read second, so they win; a data URI with _editType=2 plus an extra _editType of 3 leaves
     * editType at 3. A key found in neither source leaves its field at the current value.
     */
    private void readIntentParams() {
        final Uri uri = getIntent().getData();
        final Bundle extras = getIntent().getExtras();
        // A null data URI, or one without query parameters, skips the URI pass entirely.
        if ((uri)!= null) {
            if (uri.getQueryParameterNames().size()>0) {
                // Each key has its own try block. A non-numeric _editType such as "abc" makes
                // parseInt throw NumberFormatException, which is only printed, and _jobID is still
                // read.
                try {
                    if (uri.getQueryParameterNames().contains("_editType")) {
                        // editType is an int, so the query text must parse as a decimal integer;
                        // if it does not, editType keeps its previous value.
                        editType = Integer.parseInt(uri.getQueryParameter("_editType"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    if (uri.getQueryParameterNames().contains("_jobID")) {
                        jobId = uri.getQueryParameter("_jobID");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Only keys present in the bundle are copied, so extras without _editType leave any value
        // taken from the URI in place.
        if ((extras)!= null) {
            if (extras.containsKey("_editType")) {
                editType = extras.getInt("_editType");
            }
            if (extras.containsKey("_jobID")) {
                jobId = extras.getString("_jobID");
            }
        }
    }

    /**
     * On the main thread the superclass call runs at once and has finished on return. From any
     * other thread it is posted to mainHandler and runs later, so the caller returns before the
     * dialog appears. The parameters are final so the Runnable can capture them.
     */
    @Override
    public void showLoadingDialog(final int strId, final boolean cancelable, final String[] objects) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingDialog(strId, cancelable, objects);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    // The qualified SurveySupplementActivity_.super is required inside the
                    // anonymous Runnable; a plain super there would refer to the anonymous class's
                    // own superclass, Object.
                    SurveySupplementActivity_.super.showLoadingDialog(strId, cancelable, objects);
                }
            });
        }
    }

    /**
     * Posted calls run in the order they were posted, since mainHandler queues them on one looper.
     * A call made directly on the main thread can still run before one a background thread posted
     * earlier, for example a direct dismissLoading overtaking a posted showLoading.
     */
    @Override
    public void showLoading(final int strId, final String[] objects) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading(strId, objects);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    SurveySupplementActivity_.super.showLoading(strId, objects);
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
                    SurveySupplementActivity_.super.showToast(message, duration, icons);
                }
            });
        }
    }

    /**
     * This overload and the four-argument showConfirm below are routed separately; each wraps only
     * its own superclass counterpart.
     */
    @Override
    public void showConfirm(final String title, final String message, final DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, message, listener);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    SurveySupplementActivity_.super.showConfirm(title, message, listener);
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
                    SurveySupplementActivity_.super.showConfirmDialog(title, message, listenerYes, listenerNo);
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

                @Override
                public void run() {
                    SurveySupplementActivity_.super.showConfirm(title, message, buttonText, listener);
                }
            });
        }
    }

    /**
     * Same thread check as above. The six arguments are captured as they are and handed to the
     * superclass unchanged, whether the call is direct or posted.
     */
    @Override
    public void showDialogCancelableDefault(final String title, final String message, final String confirm, final String cancel, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    SurveySupplementActivity_.super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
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
                    SurveySupplementActivity_.super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
                }
            });
        }
    }

    /**
     * Runs after every setContentView. It finds each view and attaches a listener only to the ones
     * found, then calls initViews.
     */
    @Override
    public void onViewChanged(HasViews viewFinder) {
        // Every field is reassigned from viewFinder on each notification, so a layout lacking one
        // of these ids sets that field to null rather than keeping the old view.
        this.titlePageLabelTv = ((TextView)viewFinder.findViewById(R.id.title_pagelabel_tv));
        this.rightTv = ((TextView)viewFinder.findViewById(R.id.right_tv));
        this.titleBackTv = ((TextView)viewFinder.findViewById(R.id.title_back_tv));
        this.addImageIconView = ((TextView)viewFinder.findViewById(R.id.survey_supplement_add_image_icon));
        this.decorationInput = ((PaSelectInputView)viewFinder.findViewById(R.id.survey_supplement_house_decoration));
        this.houseTypeInput = ((PaSelectInputView)viewFinder.findViewById(R.id.survey_supplement_house_type));
        this.orientationInput = ((PaSelectInputView)viewFinder.findViewById(R.id.survey_supplement_house_orientation));
        this.locationInput = ((PaSelectInputView)viewFinder.findViewById(R.id.survey_supplement_location));
        this.failReasonView = ((TextView)viewFinder.findViewById(R.id.survey_supplement_fail_reason));
        this.floorInput = ((PaSelectInputView)viewFinder.findViewById(R.id.survey_supplement_house_floor));
        this.remarkEdit = ((EditText)viewFinder.findViewById(R.id.survey_supplement_remark_edit));
        this.houseSourceInput = ((PaBasicInputView)viewFinder.findViewById(R.id.survey_supplement_house_source_no));
        this.remarkCountView = ((TextView)viewFinder.findViewById(R.id.survey_supplement_remark_count));
        if (this.titleBackTv!= null) {
            this.titleBackTv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    SurveySupplementActivity_.this.onBackClick();
                }
            }
            );
        }
        if (this.rightTv!= null) {
            this.rightTv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    SurveySupplementActivity_.this.onRightClick();
                }
            }
            );
        }
        // The five select inputs, the add-image view and the commit button all share
        // onViewClicked, which receives the clicked view as its only means of telling them apart.
        if (this.locationInput!= null) {
            this.locationInput.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    SurveySupplementActivity_.this.onViewClicked(view);
                }
            }
            );
        }
        if (this.houseTypeInput!= null) {
            this.houseTypeInput.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    SurveySupplementActivity_.this.onViewClicked(view);
                }
            }
            );
        }
        if (this.orientationInput!= null) {
            this.orientationInput.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    SurveySupplementActivity_.this.onViewClicked(view);
                }
            }
            );
        }
        if (this.decorationInput!= null) {
            this.decorationInput.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    SurveySupplementActivity_.this.onViewClicked(view);
                }
            }
            );
        }
        if (this.floorInput!= null) {
            this.floorInput.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    SurveySupplementActivity_.this.onViewClicked(view);
                }
            }
            );
        }
        {
            // The add-image and commit views are held only in locals, not fields. Each block's
            // braces scope its local so both can be named view.
            View view = viewFinder.findViewById(R.id.survey_supplement_add_image);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        SurveySupplementActivity_.this.onViewClicked(view);
                    }
                }
                );
            }
        }
        {
            View view = viewFinder.findViewById(R.id.survey_supplement_commit_btn);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        SurveySupplementActivity_.this.onViewClicked(view);
                    }
                }
                );
            }
        }
        // initViews runs only after every field above is assigned and every listener is attached.
        initViews();
    }

    @Override
    public void showMessages(final String[] messages) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showMessages(messages);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    SurveySupplementActivity_.super.showMessages(messages);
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
                    SurveySupplementActivity_.super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
                }
            });
        }
    }

    /**
     * Unlike the other wrappers this one has no thread check: it always posts. Even a call made on
     * the main thread takes effect only after the current message finishes, and a dismissLoading
     * called directly in that same step runs before it.
     */
    @Override
    public void showDefaultLoading(final String[] textIds) {
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                SurveySupplementActivity_.super.showDefaultLoading(textIds);
            }
        });
    }

    @Override
    public void hideConfirmDialog() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideConfirmDialog();
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    SurveySupplementActivity_.super.hideConfirmDialog();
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
                    SurveySupplementActivity_.super.dismissConfirm();
                }
            });
        }
    }

    @Override
    public void dismissLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissLoading();
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    SurveySupplementActivity_.super.dismissLoading();
                }
            });
        }
    }

    /**
     * replaceNotifier returns the notifier that was current, and that notifier is put back after
     * super.onCreate, so viewScope is current only while this activity is created. initialize must
     * come first, because it registers this activity on viewScope and sets app, editType and jobId
     * before the superclass onCreate runs.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(viewScope);
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
    }

    /**
     * This handles back itself only when the SDK level is below ECLAIR, calling onBackPressed on
     * the first press (repeat count 0) and ignoring auto-repeats. In every case the event still
     * goes to super.onKeyDown, and that result is returned.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (SdkVersionHelper.getSdkInt() <Build.VERSION_CODES.ECLAIR)
        {
            if ((keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0))
            {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void showLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading();
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    SurveySupplementActivity_.super.showLoading();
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

                @Override
                public void run() {
                    SurveySupplementActivity_.super.hideKeyboard();
                }
            });
        }
    }

    /**
     * The notification comes after super.setContentView, so findViewById in onViewChanged sees the
     * new layout. Each call rebinds every field and listener and runs initViews again.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewScope.notifyViewChanged(((HasViews) this));
    }

    /**
     * Same rebinding as the layout-id overload, for a view passed in directly.
     */
    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewScope.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewScope.notifyViewChanged(((HasViews) this));
    }

    /**
     * Re-reads _editType and _jobID from the new intent. Keys absent from it leave the earlier
     * values in place, and nothing here refreshes views that were built from the old values.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readIntentParams();
    }

}
